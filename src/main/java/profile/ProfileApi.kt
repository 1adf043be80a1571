package profile

import com.albebex.wireless.model.ChangePasswordDO
import com.albebex.wireless.model.UserProfile
import okhttp3.RequestBody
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

    @POST("password")
    suspend fun changePassword(@Body change: ChangePasswordDO): Response<Unit>

    /** Body: currentPin, newPin, confirmPin. */
    @POST("pin")
    suspend fun changePin(@Body change: Map<String, String>): Response<Unit>

    /** The device-lock setting: `enabled`. */
    @GET("device-lock")
    suspend fun deviceLock(): Response<Map<String, Boolean>>

    @PUT("device-lock")
    suspend fun setDeviceLock(@Body lock: Map<String, Boolean>): Response<Map<String, Boolean>>

    @GET("profile")
    suspend fun profile(): Response<UserProfile>

    /** Body: the picture (JPEG). */
    @PUT("profile/photo")
    suspend fun uploadPhoto(@Body photo: RequestBody): Response<UserProfile>

    /** Body: avatar (its number). */
    @PUT("profile/avatar")
    suspend fun chooseAvatar(@Body avatar: Map<String, Int>): Response<UserProfile>
}
