package core

import com.albebex.wireless.model.CategoryItem
import com.albebex.wireless.model.DealSavings
import com.albebex.wireless.model.MerchantOffers
import com.albebex.wireless.model.MerchantResult
import analytics.AnalyticsTracker
import com.albebex.wireless.model.Offer
import com.albebex.wireless.model.RedeemOffer
import com.albebex.wireless.model.SendEmailRequestTO
import result.LoginResult
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/** The server's deals: one deal by its offer detail id, saving and redeeming it for the signed-in account, the deals it saved and what its used deals saved, the week's top deals, an issue with a deal. */
interface DealsApi {
    @GET("deals/weekly-top")
    suspend fun weeklyTopDeals(): Response<MerchantOffers>

    @GET("deals/saved")
    suspend fun savedDeals(): Response<List<MerchantResult>>

    @GET("deals/search")
    suspend fun search(@QueryMap params: Map<String, String>): Response<MerchantOffers>

    @GET("deals/savings")
    suspend fun dealSavings(): Response<DealSavings>

    @GET("deals/{id}")
    suspend fun deal(@Path("id") offerDetailId: String): Response<Offer>

    @PUT("deals/{id}/saved")
    suspend fun saveDeal(@Path("id") offerDetailId: String): Response<Offer>

    @DELETE("deals/{id}/saved")
    suspend fun unsaveDeal(@Path("id") offerDetailId: String): Response<Offer>

    @POST("deals/{id}/redeem")
    suspend fun redeem(@Path("id") offerDetailId: String, @Query("email") email: String): Response<RedeemOffer>

    @POST("deals/issues")
    suspend fun reportIssue(@Body request: SendEmailRequestTO): Response<SendEmailRequestTO>
}

/** The deals of the legacy perks screens, read from the server. */
class DealRepository(private val api: DealsApi, private val tracker: AnalyticsTracker) {
    suspend fun getDeal(offerDetailId: String): LoginResult<Offer> = apiCall { api.deal(offerDetailId) }

    /** Saves the deal, or unsaves it when [saved] is false; the deal as the server keeps it then. */
    suspend fun setSaved(offerDetailId: String, saved: Boolean): LoginResult<Offer> =
        apiCall { if (saved) api.saveDeal(offerDetailId) else api.unsaveDeal(offerDetailId) }

    /** The merchants holding the deals the signed-in account saved. */
    /** Redeems the deal once: its voucher (a coupon, an online link or the merchant's own); refused the second time. */
    suspend fun redeem(offerDetailId: String, email: String): LoginResult<RedeemOffer> = apiCall { api.redeem(offerDetailId, email) }

    /** Reports an issue with a deal (e.g. the merchant did not honour it). */
    suspend fun reportIssue(request: SendEmailRequestTO): LoginResult<SendEmailRequestTO> = apiCall { api.reportIssue(request) }

    /** The week's top ten deals, a merchant each. */
    suspend fun getWeeklyTopDeals(): LoginResult<MerchantOffers> = apiCall { api.weeklyTopDeals() }

    /** Sends an analytics event map of the deal screens. */
    fun sendEvent(event: Map<String, Any?>) = tracker.track(event)

    suspend fun getSavedDeals(): LoginResult<List<MerchantResult>> = apiCall { api.savedDeals() }

    /** The merchants whose deals match [params] (words, category, place and distance), a page of them. */
    suspend fun search(params: Map<String, String>): LoginResult<MerchantOffers> = apiCall { api.search(params) }

    /** What the deals the signed-in account used saved it. */
    suspend fun getDealSavings(): LoginResult<DealSavings> = apiCall { api.dealSavings() }

    /** The deal search's last choice (SearchDealFragment's words, place and category), which its results search by. */
    var searchWords: String = ""
    var searchPlace: String = ""
    var searchCategory: CategoryItem? = null
}
