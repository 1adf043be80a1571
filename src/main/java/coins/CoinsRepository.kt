package coins

import com.albebex.wireless.boostone.model.Points
import com.albebex.wireless.boostone.model.RedeemPointsRequestTO
import com.albebex.wireless.boostone.model.RedeemPointsResponse
import com.albebex.wireless.boostone.model.challenges.Challenge
import core.apiCall
import result.Success

/** The coin balance, the challenges and redemptions, from the server; null or empty when it can't be reached. */
class CoinsRepository(private val api: CoinsApi) {

    suspend fun points(): Points? = (apiCall { api.points() } as? Success)?.data

    suspend fun challenges(): List<Challenge> = (apiCall { api.challenges() } as? Success)?.data.orEmpty()

    suspend fun redeem(request: RedeemPointsRequestTO): RedeemPointsResponse? = (apiCall { api.redeem(request) } as? Success)?.data
}
