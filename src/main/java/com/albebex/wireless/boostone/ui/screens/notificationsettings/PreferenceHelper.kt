package com.albebex.wireless.boostone.ui.screens.notificationsettings

import sessionstore.SharedPrefsSessionStore

/** The preferences the app keeps for the signed-in user. */
class PreferenceHelper(val session: SharedPrefsSessionStore)
