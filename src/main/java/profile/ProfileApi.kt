package profile

import com.albebex.wireless.model.UserProfile
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT

/** The server's profile and security calls (bearer token of the session). */
interface ProfileApi {
    /** Ends the session: the token stops working. */
    @POST("logout")
    suspend fun logout(): Response<Unit>

    @GET("profile")
    suspend fun profile(): Response<UserProfile>

    @PUT("profile")
    suspend fun updateProfile(@Body profile: UserProfile): Response<UserProfile>
}
