package settingsui

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.albebex.wireless.ui.screens.settings.SettingsActivity

/** The result of a screen the legacy settings started; the settings show their links again on resume. */
class SettingsResultCallback(
    @Suppress("unused") private val activity: SettingsActivity,
    @Suppress("unused") private val which: Int,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {}
}
