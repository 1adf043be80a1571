package devices

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** A phone of the account on the app's server (bearer token), by its IMEI. */
interface DevicesApi {
    @GET("devices/{imei}")
    suspend fun device(@Path("imei") imei: String): Response<Map<String, Any?>>
}
