// Stands in for the Solmeren (JSM) SDK's request API, which no registry serves: its requests go to the app's server
// ({boostone.baseUrl}jsm/requests), which records them.
package b

import pk.ApiResponse
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

interface ApiService {
    @POST("jsm/requests")
    fun sendRequest(@Body request: Map<String, @JvmSuppressWildcards Any?>): Call<ApiResponse>
}

object ApiFactory {
    @JvmStatic
    fun create(): Any = Retrofit.Builder()
        .baseUrl(System.getProperty("boostone.baseUrl", "http://127.0.0.1:8080/"))
        .addConverterFactory(MoshiConverterFactory.create())
        .build()
        .create(ApiService::class.java)
}
