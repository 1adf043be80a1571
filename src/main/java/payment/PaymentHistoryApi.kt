package payment

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

/** The account's payments on the app's server (bearer token). */
interface PaymentHistoryApi {
    @GET("payment-history")
    suspend fun paymentHistory(): Response<List<Map<String, Any?>>>

    /** One payment, at the `detailsUrl` of its history entry. */
    @GET
    suspend fun details(@Url url: String): Response<Map<String, Any?>>
}
