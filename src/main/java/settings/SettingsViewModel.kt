package settings

import androidx.lifecycle.ViewModel

/** The settings of the signed-in user. */
class SettingsViewModel : ViewModel()
