package m9

/** The legacy screens' name for the app's tracker. */
typealias AnalyticsTracker = analytics.AnalyticsTracker
