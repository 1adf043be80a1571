package profile

import android.content.Context
import com.albebex.wireless.boostone.R
import com.albebex.wireless.model.ChangePasswordDO
import com.albebex.wireless.model.UserProfile
import com.squareup.moshi.Moshi
import java.io.IOException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Response
import session.SessionStore

/** The server could not be reached or failed; the message is a general one. */
class ServerUnavailable(message: String) : IOException(message)

/**
 * The profile and security calls; a refusal carries the server's message for the screen to show, a server that can't be
 * reached or fails is a [ServerUnavailable].
 */
class ProfileRepository(
    private val api: ProfileApi,
    private val session: SessionStore,
    private val moshi: Moshi,
    private val context: Context,
) {

    private val current = MutableStateFlow<UserProfile?>(null)

    /** The profile as the server last gave it. */
    val profile: StateFlow<UserProfile?> get() = current

    /** Forgets the signed-out user's profile. */
    fun clear() {
        current.value = null
    }

    suspend fun loadProfile(): Result<UserProfile> = call { api.profile() }.onSuccess { current.value = it }

    /** Sends [jpeg] as the user's picture. */
    suspend fun uploadPhoto(jpeg: ByteArray): Result<UserProfile> =
        call { api.uploadPhoto(RequestBody.create(MediaType.parse("image/jpeg"), jpeg)) }.onSuccess { current.value = it }

    suspend fun chooseAvatar(avatar: Int): Result<UserProfile> =
        call { api.chooseAvatar(mapOf("avatar" to avatar)) }.onSuccess { current.value = it }

    suspend fun changePassword(current: String, new: String, confirm: String): Result<Unit> =
        call { api.changePassword(ChangePasswordDO(confirm, current, new, session.getUserId())) }

    suspend fun changePin(current: String, new: String, confirm: String): Result<Unit> =
        call { api.changePin(mapOf("currentPin" to current, "newPin" to new, "confirmPin" to confirm)) }

    private suspend fun <T : Any> call(request: suspend () -> Response<T>): Result<T> {
        val response = try {
            request()
        } catch (e: IOException) {
            return Result.failure(ServerUnavailable(context.getString(R.string.something_went_wrong_message)))
        }
        val body = response.body()
        if (response.isSuccessful && body != null) return Result.success(body)
        if (response.code() >= 500) return Result.failure(ServerUnavailable(context.getString(R.string.something_went_wrong_message)))
        val message = response.errorBody()?.string()?.let {
            runCatching { moshi.adapter(Map::class.java).fromJson(it)?.get("error_description") as? String }.getOrNull()
        }
        return failure(message)
    }

    private fun <T> failure(message: String?): Result<T> =
        Result.failure(IOException(message ?: context.getString(R.string.something_went_wrong_message)))
}
