package leaderboard

import com.albebex.wireless.model.AvatarImages
import com.albebex.wireless.model.LeaderboardProfileDO
import com.albebex.wireless.model.ProfileNameValidateResponseTO
import com.albebex.wireless.model.User
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

/** The Boost Battle leaderboard on the app's server (bearer token): the user, its leaderboard profile and the avatars. */
interface LeaderboardApi {
    /** The signed-in user with its profile, challenges and leaderboards. */
    @GET("users/me")
    suspend fun user(): Response<User>

    @GET("leaderboards/{id}/profile")
    suspend fun profile(@Path("id") id: String): Response<LeaderboardProfileDO>

    @GET("leaderboard/avatars")
    suspend fun avatars(): Response<AvatarImages>

    @GET("leaderboard/usernames/{username}")
    suspend fun validateUsername(@Path("username") username: String): Response<ProfileNameValidateResponseTO>

    /** Saves the username and/or the avatar (a null one is left as it is); answers the saved profile. */
    @PUT("leaderboard/profile")
    suspend fun updateProfile(@Body profile: LeaderboardProfileDO): Response<LeaderboardProfileDO>
}
