package settingsparts

import android.view.View
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.commsprefs.settings.CommsPrefsSettingsFragment
import databinding.PrefsBinding
import model.CommsPrefs
import prefs.CommsPrefsState
import viewmodel.CommsPrefsViewModel

/**
 * What the communication-preferences settings screen shows: made with (binding, fragment) it gets whether the
 * preferences are loaded (the placeholder until they are); made with (fragment, binding) it gets the session, the
 * mobile and email preferences and the lines, and fills the pages and the summary.
 */
class SettingsStateCollector private constructor(
    private val fragment: CommsPrefsSettingsFragment,
    private val binding: PrefsBinding,
    private val loading: Boolean,
) : (Any?) -> Unit {
    constructor(binding: PrefsBinding, fragment: CommsPrefsSettingsFragment) : this(fragment, binding, true)
    constructor(fragment: CommsPrefsSettingsFragment, binding: PrefsBinding) : this(fragment, binding, false)

    override fun invoke(value: Any?) {
        if (loading) {
            val loaded = value == true
            fragment.state = if (loaded) CommsPrefsState.LOADED else CommsPrefsState.NONE
            binding.shimmer.root.visibility = if (loaded) View.GONE else View.VISIBLE
            listOf(binding.tabs, binding.pager, binding.button, binding.message).forEach {
                it.visibility = if (loaded) View.VISIBLE else View.GONE
            }
            return
        }
        val (_, mobileData, emailData, _) = value as List<*>
        val prefs = mobileData as CommsPrefs
        (binding.pager.adapter as SettingsPagerAdapter).submit(prefs, emailData as CommsPrefs)
        val language = CommsPrefsViewModel.LANGUAGES.firstOrNull { it.first == prefs.language }?.second
        binding.message.text = fragment.getString(
            R.string.comms_settings_summary,
            language ?: "-",
            prefs.primaryContact ?: "-",
        )
    }
}
