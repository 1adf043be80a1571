package analytics

import tracking.Screen

/** The Boost Infinite usage screens as analytics names them. */
object AnalyticsScreen {
    object MyUsage : Screen("my_usage")
}
