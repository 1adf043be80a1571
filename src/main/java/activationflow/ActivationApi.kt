package activationflow

import com.albebex.wireless.boostone.model.activation.ActivationRequestData
import com.albebex.wireless.boostone.model.activation.ActivationResult
import com.albebex.wireless.boostone.model.activation.ActivationStatusData
import com.albebex.wireless.boostone.model.activation.ValidateIdRequestData
import com.albebex.wireless.boostone.model.activation.ValidateIdResultJson
import customer.Customer
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/** Activating a line on the app's server (bearer token). */
interface ActivationApi {
    /** Checks an IMEI or an ICCID ([ValidateIdRequestData.type]); an unknown one is refused. */
    @POST("activation/validate")
    suspend fun validate(@Body request: ValidateIdRequestData): Response<ValidateIdResultJson>

    @POST("activation")
    suspend fun activate(@Body request: ActivationRequestData): Response<ActivationResult>

    /** An active line moved to another phone: its new IMEI ("imei", "deviceId"); the answer says since when ("changedOn"). */
    @POST("subscriptions/{subscriptionId}/imei")
    suspend fun changeImei(@Path("subscriptionId") subscriptionId: String, @Body request: Map<String, String?>): Response<Map<String, String>>

    /** An active line's physical SIM swapped for an eSIM; the answer holds the eSIM profile's "activationCode". */
    @POST("activation/simswap/{subscriptionId}")
    suspend fun swapToEsim(@Path("subscriptionId") subscriptionId: String): Response<Map<String, String>>

    /** The eSIM profile (activation code) of an eSIM line whose activation started. */
    @GET("activation/esim/{subscriptionId}")
    suspend fun esimProfile(@Path("subscriptionId") subscriptionId: String): Response<Map<String, String>>

    @GET("activation/status/{subscriptionId}")
    suspend fun status(@Path("subscriptionId") subscriptionId: String): Response<ActivationStatusData>

    @GET("customer")
    suspend fun customer(): Response<Customer>

    /** An Amazon customer's name and address confirmed; 400 when a required field is empty. */
    @PUT("customer")
    suspend fun savePersonalDetails(@Body details: Map<String, String>): Response<Customer>
}
