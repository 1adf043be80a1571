/*
 * Holds the usage summary's views and fills them from the server. loadUsage fetches a line and its
 * premium data side by side, then hides the progress indicator. It hands the line, with its data
 * converted by usageBucket, to the fragment's showUsage. A missing line leaves the summary
 * unfilled.
 */
package layouts

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.albebex.wireless.app_infinite.ui.screens.usagesummary.UsageSummaryFragment
import com.albebex.wireless.boostone.model.usage.DataUsageSubBalance
import com.albebex.wireless.model.Amount
import com.albebex.wireless.model.PeriodJson
import com.albebex.wireless.model.usage.UsageBalance
import com.albebex.wireless.model.usage.UsageReportBucket
import com.facebook.shimmer.ShimmerFrameLayout
import databinding.MyBillHeaderBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import org.koin.android.ext.android.get
import plan.LineDetailsRepository
import widgets.IndicatorHolder

/** View binding of `layout/plan_usage_v2_layout`, the Boost Infinite usage summary. */
class PlanUsageBinding(
    val root: ConstraintLayout,
    val balances: ShimmerFrameLayout,
    val usageStack: LinearLayout,
    val daysLeftLabel: TextView,
    val predicted: ShimmerFrameLayout,
    val expiration: TextView,
    val header: MyBillHeaderBinding,
    val progress: IndicatorHolder,
) {
    /** Loads the line [subscriptionId] and its usage from the server and shows them on [fragment]'s summary. */
    suspend fun loadUsage(subscriptionId: String?, fragment: UsageSummaryFragment, scope: CoroutineScope) {
        val repository = fragment.get<LineDetailsRepository>()
        progress.root.visibility = View.VISIBLE
        // Both requests start before either is awaited, so they run at the same time; a null
        // subscriptionId starts neither.
        val subscription = subscriptionId?.let { scope.async { repository.subscription(it) } }
        val usage = subscriptionId?.let { scope.async { repository.balance(it)?.premiumData } }
        val line = subscription?.await()
        val data = usage?.await()
        // The indicator is hidden whatever came back, before the early return.
        progress.root.visibility = View.GONE
        // Without a line nothing is shown; a line without usage data is still shown, with a null
        // bucket.
        if (line == null) return
        with(fragment) { showUsage(line, data?.let { usageBucket(it, line.subscriptionId) }) }
    }
}

/** The line's premium data as the summary reads it: the base plan's domestic data balance. */
private fun usageBucket(data: DataUsageSubBalance, subscriptionId: String): UsageReportBucket {
    // A missing unit falls back to GB: for example, a remaining value of 4 with no unit becomes
    // Amount("GB", 4).
    val unit = data.unitType ?: "GB"
    val balance = UsageBalance(
        type = "dataOnNet", unlimited = false, status = "available",
        total = Amount(unit, data.totalDataValue), remaining = Amount(unit, data.remainingBalanceValue),
        used = Amount(unit, data.usedDataValue), validFor = PeriodJson(data.expiryDate, null),
        subscriptionId = subscriptionId,
    )
    // Wraps the one balance as the base plan's only entry.
    return UsageReportBucket("base_plan", "available", listOf(balance))
}
