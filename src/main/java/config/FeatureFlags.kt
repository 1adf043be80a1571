package config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Features switched on and off by the remote config. */
interface FeatureFlags {
    val remoteConfig: FirebaseRemoteConfig
}
