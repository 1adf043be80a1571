package core

import analytics.AnalyticsTracker
import analytics.AnalyticsUtils
import analyticsevents.AnalyticsPage

/** Logs the view of a legacy screen's [page]. */
fun AnalyticsTracker.trackScreen(page: AnalyticsPage) = AnalyticsUtils.trackPage(this, page)
