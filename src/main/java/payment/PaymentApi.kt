package payment

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** Payments toward the bill on the app's server (bearer token). */
interface PaymentApi {
    /** Charges the saved method `paymentMethodId` with `amount`; a refusal answers an error code in `error`. */
    @POST("payments")
    suspend fun pay(@Body request: Map<String, @JvmSuppressWildcards Any>): Response<Map<String, Any?>>
}
