package cardredemption

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** Redeeming a Re-Boost card on the app's server (bearer token). */
interface RedeemCardApi {
    /** Puts the card's amount on the account as a bill credit; refused (with a message) for a card the server doesn't hold. */
    @POST("reboost/redeem")
    suspend fun redeem(@Body request: Map<String, String>): Response<Map<String, Any>>
}
