package M4

/** The Boost Infinite screens' names for the app's analytics and its remote-config flags. */
typealias AnalyticsManager = analytics.AnalyticsTracker
typealias FeatureFlags = config.FeatureFlags
typealias FeatureFlagsImpl = features.FeatureFlagsImpl
