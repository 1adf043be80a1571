package notificationprefs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.albebex.wireless.boostone.model.notificationsettings.NotificationKind
import com.albebex.wireless.boostone.model.notificationsettings.NotificationSetting
import com.albebex.wireless.model.notificationsettings.NotificationSettingDetails
import com.albebex.wireless.model.notificationsettings.NotificationSettingsPayload
import core.apiCall
import kotlinx.coroutines.launch
import result.Success

/** The account's notification settings, one per category and channel; a change is saved on the server. */
class NotificationSettingsViewModel(private val api: NotificationPrefsApi) : ViewModel() {
    private var payload: NotificationSettingsPayload? = null
    private val settingsData = MutableLiveData<List<NotificationSetting>>()
    private val loading = MutableLiveData(true)
    private val errorData = MutableLiveData<String?>()
    val settings: LiveData<List<NotificationSetting>> = settingsData
    val isLoading: LiveData<Boolean> = loading
    val error: LiveData<String?> = errorData

    init {
        // Loads once, when the model is created. Every answer goes through show, which clears the
        // loading flag.
        viewModelScope.launch { show(apiCall { api.notificationSettings() }) }
    }

    fun onSettingChange(setting: NotificationSetting) {
        // Until a load has succeeded there is nothing to change, so the toggle is dropped.
        val current = payload ?: return
        val changed = current.copy(
            notificationSettings = current.notificationSettings.map { category ->
                if (category.id != setting.type) return@map category
                // Only the toggled channel of the matching category is replaced. The other
                // channels and categories keep their values.
                val details = NotificationSettingDetails(setting.isEnabled)
                category.copy(
                    settings = when (setting.kind) {
                        NotificationKind.EMAIL -> category.settings.copy(email = details)
                        NotificationKind.PUSH -> category.settings.copy(push = details)
                        NotificationKind.TEXT -> category.settings.copy(text = details)
                    },
                )
            },
        )
        // Kept before the server answers, so a second quick toggle builds on this one. A
        // successful answer then replaces it with the server's payload.
        payload = changed
        loading.value = true
        viewModelScope.launch { show(apiCall { api.updateNotificationSettings(changed) }) }
    }

    private fun show(result: Any) {
        loading.value = false
        if (result !is Success<*>) {
            errorData.value = "Notification settings could not be loaded or saved"
            // Re-posts the last loaded list, so observers redraw the switches from it and drop a
            // toggle that was not saved.
            settingsData.value = settingsData.value
            return
        }
        val loaded = result.data as NotificationSettingsPayload
        payload = loaded
        // Each category gives three rows, in the order push, text, email. For example, 2
        // categories give 6 rows.
        settingsData.value = loaded.notificationSettings.flatMap { category ->
            listOf(
                NotificationSetting(category.id, NotificationKind.PUSH, category.settings.push.enabled),
                NotificationSetting(category.id, NotificationKind.TEXT, category.settings.text.enabled),
                NotificationSetting(category.id, NotificationKind.EMAIL, category.settings.email.enabled),
            )
        }
    }
}
