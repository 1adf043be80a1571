package config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Features switched on and off by the remote config. */
interface FeatureFlags {
    val remoteConfig: FirebaseRemoteConfig

    companion object {
        /** Whether a payment of the history opens its details. */
        fun isPaymentDetailsEnabled() = FirebaseRemoteConfig.getInstance().getBoolean("payment_details_enabled")
    }
}
