package coins

import com.albebex.wireless.boostone.model.Points
import com.albebex.wireless.boostone.model.PointsSummary
import com.albebex.wireless.boostone.model.RedeemPointsRequestTO
import com.albebex.wireless.boostone.model.RedeemPointsResponse
import core.apiCall
import result.Success

/** The coin balance, the coins earned and redemptions, from the server; null or empty when it can't be reached. */
class CoinsRepository(private val api: CoinsApi) {

    suspend fun points(): Points? = (apiCall { api.points() } as? Success)?.data

    suspend fun summary(): PointsSummary? = (apiCall { api.summary() } as? Success)?.data

    suspend fun redeem(request: RedeemPointsRequestTO): RedeemPointsResponse? = (apiCall { api.redeem(request) } as? Success)?.data
}
