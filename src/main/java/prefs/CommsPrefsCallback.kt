package prefs

import model.CommsPrefs

/** Applies a change the user makes on the settings screen to the preferences being edited. */
fun interface CommsPrefsCallback {
    fun onChange(change: (CommsPrefs) -> CommsPrefs)
}
