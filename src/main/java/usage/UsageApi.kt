package usage

import com.albebex.wireless.boostone.model.usage.UsageSummary
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** A line's usage on the app's server (bearer token). */
interface UsageApi {
    @GET("subscriptions/{subscriptionId}/usage")
    suspend fun usage(@Path("subscriptionId") subscriptionId: String): Response<UsageSummary>
}
