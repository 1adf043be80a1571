package prefs

/** What the communication-preferences settings screen shows: nothing yet, or the preferences loaded. */
enum class CommsPrefsState { NONE, LOADED }
