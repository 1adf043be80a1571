package services

import analytics.AnalyticsTracker
import analytics.AnalyticsUtils
import analyticsevents.AnalyticsPage

/** Reports a view of the legacy screen [page]. */
fun AnalyticsTracker.trackScreen(page: AnalyticsPage) = AnalyticsUtils.trackPage(this, page)
