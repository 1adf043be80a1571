package badges

import com.albebex.wireless.model.Badge
import retrofit2.Response
import retrofit2.http.GET

/** The account's badges on the app's server (bearer token). */
interface BadgesApi {
    @GET("badges")
    suspend fun badges(): Response<List<Badge>>
}
