package features

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import config.FeatureFlags

class FeatureFlagsImpl(override val remoteConfig: FirebaseRemoteConfig) : FeatureFlags
