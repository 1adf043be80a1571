package services

/** The Boost Infinite screens' name for the app's analytics. */
typealias AnalyticsService = analytics.AnalyticsTracker
