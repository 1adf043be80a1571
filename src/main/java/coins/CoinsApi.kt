package coins

import com.albebex.wireless.boostone.model.Points
import com.albebex.wireless.boostone.model.RedeemPointsRequestTO
import com.albebex.wireless.boostone.model.RedeemPointsResponse
import com.albebex.wireless.boostone.model.challenges.Challenge
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** The account's Boost Coins on the app's server (bearer token). */
interface CoinsApi {
    @GET("points")
    suspend fun points(): Response<Points>

    @GET("challenges")
    suspend fun challenges(): Response<List<Challenge>>

    /** Trades coins for a credit on the bill. */
    @POST("points/redeem")
    suspend fun redeem(@Body request: RedeemPointsRequestTO): Response<RedeemPointsResponse>
}
