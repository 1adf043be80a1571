package offers

import com.albebex.wireless.model.Offer
import core.BoostApi
import core.apiCall
import result.Success
import session.SessionStore

/** The offers of the signed-in account. */
class OffersRepository(val source: OffersRemoteSource)

class OffersRemoteSource(private val api: BoostApi, private val session: SessionStore) {
    /** Empty when nobody is signed in or the server can't be reached. */
    suspend fun getOffers(): List<Offer> {
        if (session.token == null) return emptyList()
        return (apiCall { api.offers() } as? Success)?.data ?: emptyList()
    }
}
