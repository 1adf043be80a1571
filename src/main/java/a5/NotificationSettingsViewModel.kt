/*
 * Loads and saves notification settings through NotificationPrefsApi and publishes each answer to
 * one LiveData. Both calls run in viewModelScope and end in show. show turns the server's payload
 * into NotificationSettingsData, or turns any non-Success result into a NotificationError. The
 * LiveData is typed Any?, so observers must check which of the two they received.
 */
package a5

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.albebex.wireless.boostone.model.notificationsettings.NotificationSettingDI
import com.albebex.wireless.model.notificationsettings.NotificationSettingDetails
import com.albebex.wireless.model.notificationsettings.NotificationSettingsPayload
import com.albebex.wireless.model.notificationsettings.Settings
import core.apiCall
import f4.NotificationError
import k4.NotificationSetting
import k4.NotificationSettingsData
import kotlinx.coroutines.launch
import notificationprefs.NotificationPrefsApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import result.LoginResult
import result.Success

/** The legacy notification settings: [getSettingsResult] is the server's [NotificationSettingsData], or a [NotificationError]. */
class NotificationSettingsViewModel : ViewModel(), KoinComponent {
    private val api: NotificationPrefsApi by inject()
    /**
     * Holds the latest answer of either call; a load and a save share it, so whichever finishes
     * last sets the value observers see.
     */
    private val result = MutableLiveData<Any?>()

    fun getSettingsResult(): LiveData<Any?> = result

    /**
     * The context is unused; the request starts at once and its answer reaches the LiveData when
     * it completes.
     */
    fun loadSettings(@Suppress("UNUSED_PARAMETER") context: Context) {
        viewModelScope.launch { show(apiCall { api.notificationSettings() }) }
    }

    /** Saves [data] on the server; the result is what the server kept. */
    fun updateSettings(@Suppress("UNUSED_PARAMETER") context: Context, data: NotificationSettingsData) {
        // Each setting keeps its id, and only the enabled flag of its email, push and text
        // channels is copied into the request shape.
        val payload = NotificationSettingsPayload(data.accountId, data.notificationLanguage, data.notificationSettings.map {
            NotificationSettingDI(it.id, Settings(details(it.settings.email), details(it.settings.push), details(it.settings.text)))
        })
        viewModelScope.launch { show(apiCall { api.updateNotificationSettings(payload) }) }
    }

    /**
     * Maps one channel to the server's detail object, carrying only its enabled flag.
     */
    private fun details(channel: NotificationSetting.Channel) = NotificationSettingDetails(channel.enabled)

    /**
     * Sets value directly, which needs the main thread; viewModelScope launches on the main
     * dispatcher.
     */
    private fun show(answer: LoginResult<NotificationSettingsPayload>) {
        // Load and save failures share one message, because show cannot tell which call produced
        // the answer.
        result.value = if (answer !is Success) NotificationError("Notification settings could not be loaded or saved")
        else NotificationSettingsData(answer.data.accountId, answer.data.notificationLanguage, answer.data.notificationSettings.map {
            NotificationSetting(it.id, NotificationSetting.Channels(
                NotificationSetting.Channel(it.settings.email.enabled),
                NotificationSetting.Channel(it.settings.push.enabled),
                NotificationSetting.Channel(it.settings.text.enabled),
            ))
        })
    }
}
