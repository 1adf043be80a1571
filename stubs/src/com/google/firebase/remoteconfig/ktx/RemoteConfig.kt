// Stand-in for the Firebase Remote Config Kotlin extension `Firebase.remoteConfig` (Firebase is not served by the registry).
package com.google.firebase.remoteconfig.ktx

import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

val Firebase.remoteConfig: FirebaseRemoteConfig get() = FirebaseRemoteConfig.getInstance()
