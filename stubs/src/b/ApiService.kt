// Stands in for the Solmeren (JSM) SDK's request API, which no registry serves: its requests go to the app's server
// ({boostone.baseUrl}jsm/requests), which records them.
package b

import java.lang.reflect.Proxy
import pk.ApiResponse
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

interface ApiService {
    @POST("jsm/requests")
    fun sendRequest(@Body request: Map<String, @JvmSuppressWildcards Any?>): Call<ApiResponse>
}

object ApiFactory {
    /** The SDK's service; each call goes to the server of the base URL set at the time of the call. */
    @JvmStatic
    fun create(): Any = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
        val service = Retrofit.Builder()
            .baseUrl(System.getProperty("boostone.baseUrl", "http://127.0.0.1:8080/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
        method.invoke(service, *args.orEmpty())
    }
}
