package history

import retrofit2.Response
import retrofit2.http.GET

/** The account's past bills on the app's server (bearer token). */
interface BillHistoryApi {
    /** The cycles billed before the current one, newest first. */
    @GET("bill-history")
    suspend fun billHistory(): Response<List<Map<String, Any?>>>
}
