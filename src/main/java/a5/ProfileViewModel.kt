package a5

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.albebex.wireless.model.UserProfile
import f4.NotificationError
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import profile.ProfileRepository
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PATCH

/**
 * The legacy profile screen's profile: [getProfile] is the server's [UserProfile] or a [NotificationError]; [getProfileUpdate]
 * is [Unit] once a change is saved, or a [NotificationError] when the server refuses it.
 */
class ProfileViewModel : ViewModel(), KoinComponent {
    private val repository: ProfileRepository by inject()
    private val api: Api by inject()
    private val profile = MutableLiveData<Any?>()
    private val update = MutableLiveData<Any?>()

    /** The legacy screen's change of the profile's name and city. */
    interface Api {
        @PATCH("legacy/profile")
        suspend fun updateProfile(@Body profile: UserProfile): Response<Unit>
    }

    fun getProfile(): LiveData<Any?> = profile

    fun getProfile(@Suppress("UNUSED_PARAMETER") context: Context) {
        viewModelScope.launch {
            profile.value = repository.loadProfile().getOrElse { NotificationError(it.message.orEmpty()) }
        }
    }

    fun getProfileUpdate(): LiveData<Any?> = update

    fun patchProfile(@Suppress("UNUSED_PARAMETER") context: Context, changed: UserProfile?) {
        changed ?: return
        viewModelScope.launch {
            val answer = runCatching { api.updateProfile(changed) }.getOrNull()
            update.value = if (answer?.isSuccessful == true) Unit else NotificationError("The profile could not be saved")
        }
    }
}
