package profile

import android.content.Context
import com.albebex.wireless.boostone.R
import com.albebex.wireless.model.ChangePasswordDO
import com.albebex.wireless.model.UserProfile
import com.squareup.moshi.Moshi
import java.io.IOException
import retrofit2.Response
import session.SessionStore

/** The profile and security calls; a failure carries the server's message (or a general one) for the screen to show. */
class ProfileRepository(
    private val api: ProfileApi,
    private val session: SessionStore,
    private val moshi: Moshi,
    private val context: Context,
) {

    suspend fun profile(): Result<UserProfile> = call { api.profile() }

    suspend fun changePassword(current: String, new: String, confirm: String): Result<Unit> =
        call { api.changePassword(ChangePasswordDO(confirm, current, new, session.getUserId())) }

    suspend fun changePin(current: String, new: String, confirm: String): Result<Unit> =
        call { api.changePin(mapOf("currentPin" to current, "newPin" to new, "confirmPin" to confirm)) }

    private suspend fun <T : Any> call(request: suspend () -> Response<T>): Result<T> {
        val response = try {
            request()
        } catch (e: IOException) {
            return failure(null)
        }
        val body = response.body()
        if (response.isSuccessful && body != null) return Result.success(body)
        val message = response.errorBody()?.string()?.let {
            runCatching { moshi.adapter(Map::class.java).fromJson(it)?.get("error_description") as? String }.getOrNull()
        }
        return failure(message)
    }

    private fun <T> failure(message: String?): Result<T> =
        Result.failure(IOException(message ?: context.getString(R.string.something_went_wrong_message)))
}
