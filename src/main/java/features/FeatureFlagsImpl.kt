package features

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import config.FeatureFlags

class FeatureFlagsImpl(override val remoteConfig: FirebaseRemoteConfig) : FeatureFlags {
    /** Whether the account is past due, so that the screens ask for a payment. */
    fun isAccountDelinquent() = remoteConfig.getBoolean("account_delinquent")
}
