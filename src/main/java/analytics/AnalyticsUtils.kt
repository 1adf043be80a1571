package analytics

import analyticsevents.AnalyticsPage
import androidx.core.os.bundleOf

/** Page views of the legacy screens. */
object AnalyticsUtils {
    fun trackPage(tracker: AnalyticsTracker, page: AnalyticsPage) = tracker.logEvent("page_view", bundleOf("page_name" to page.pageName))
}
