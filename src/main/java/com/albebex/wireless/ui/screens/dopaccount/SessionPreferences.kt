package com.albebex.wireless.ui.screens.dopaccount

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** The remote config values that the account tab reads. */
object SessionPreferences {
    fun get(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
}
