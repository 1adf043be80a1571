package core

import com.albebex.wireless.model.MerchantResult
import com.albebex.wireless.model.Offer
import result.LoginResult
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

/** The server's deals: one deal by its offer detail id, saving it for the signed-in account, the deals it saved. */
interface DealsApi {
    @GET("deals/saved")
    suspend fun savedDeals(): Response<List<MerchantResult>>

    @GET("deals/{id}")
    suspend fun deal(@Path("id") offerDetailId: String): Response<Offer>

    @PUT("deals/{id}/saved")
    suspend fun saveDeal(@Path("id") offerDetailId: String): Response<Offer>

    @DELETE("deals/{id}/saved")
    suspend fun unsaveDeal(@Path("id") offerDetailId: String): Response<Offer>
}

/** The deals of the legacy perks screens, read from the server. */
class DealRepository(private val api: DealsApi) {
    suspend fun getDeal(offerDetailId: String): LoginResult<Offer> = apiCall { api.deal(offerDetailId) }

    /** Saves the deal, or unsaves it when [saved] is false; the deal as the server keeps it then. */
    suspend fun setSaved(offerDetailId: String, saved: Boolean): LoginResult<Offer> =
        apiCall { if (saved) api.saveDeal(offerDetailId) else api.unsaveDeal(offerDetailId) }

    /** The merchants holding the deals the signed-in account saved. */
    suspend fun getSavedDeals(): LoginResult<List<MerchantResult>> = apiCall { api.savedDeals() }
}
