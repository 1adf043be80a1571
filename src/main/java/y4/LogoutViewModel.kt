package y4

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.albebex.wireless.helpers.AnalyticsHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import profile.ProfileRepository

/**
 * The legacy screens' user: the push preference the user set (reported as the user property the app reports at sign-in),
 * and the profile picture the server keeps.
 */
class LogoutViewModel : ViewModel(), KoinComponent {
    private val repository: ProfileRepository by inject()
    private val client: OkHttpClient by inject()

    /** A profile picture: its JPEG bytes. */
    class ProfileImage(val imageBytes: ByteArray?)

    fun updatePushPreference(context: Context, @Suppress("UNUSED_PARAMETER") email: String, enabled: Boolean) {
        AnalyticsHelper.setUserProperty("pushNotificationsEnabled", enabled.toString(), context as Activity)
    }

    /** The picture of the signed-in user's profile; null when there is none. */
    fun getImage(@Suppress("UNUSED_PARAMETER") context: Context, @Suppress("UNUSED_PARAMETER") accountId: String): LiveData<ProfileImage?> {
        val image = MutableLiveData<ProfileImage?>()
        viewModelScope.launch {
            val url = repository.loadProfile().getOrNull()?.userProfilePicUrl?.takeIf { it.startsWith("http") } ?: return@launch
            image.value = withContext(Dispatchers.IO) {
                runCatching { client.newCall(Request.Builder().url(url).build()).execute().use { ProfileImage(it.body()?.bytes()) } }.getOrNull()
            }
        }
        return image
    }

    /** Sends [jpeg] to the server as the profile's picture. */
    fun uploadImage(@Suppress("UNUSED_PARAMETER") context: Context, @Suppress("UNUSED_PARAMETER") accountId: String, jpeg: ByteArray) {
        viewModelScope.launch { repository.uploadPhoto(jpeg) }
    }

    /** Keeps [jpeg] as the profile's picture (none is kept for an empty one). */
    fun insert(context: Context, accountId: String, jpeg: ByteArray) {
        if (jpeg.isNotEmpty()) uploadImage(context, accountId, jpeg)
    }
}
