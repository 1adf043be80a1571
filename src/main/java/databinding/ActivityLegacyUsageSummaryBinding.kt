/*
 * Inflates the legacy usage summary and hands its billing cycle, data, minutes and messages texts,
 * empty-state text, progress bar and past-due banner to the constructor. inflate does every lookup
 * once on the inflated root, and the banner's text is wrapped in DelinquentBanner.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.albebex.wireless.boostone.R
import com.albebex.wireless.font.DishTextViewMediumFont

/** View binding of `layout/activity_legacy_usage_summary`, the legacy usage summary. */
class ActivityLegacyUsageSummaryBinding(
    @JvmField val root: LinearLayout,
    @JvmField val delinquentAccountLayout: View,
    @JvmField val delinquentAccount: DelinquentBanner,
    @JvmField val billingCycleTv: TextView,
    @JvmField val dataUsedTv: TextView,
    @JvmField val minutesUsedTv: TextView,
    @JvmField val messagesLeftTv: TextView,
    @JvmField val usageEmptyTv: TextView,
    @JvmField val usageProgress: ProgressBar,
) {
    /** The past-due banner's text. */
    class DelinquentBanner(@JvmField val delinquentText: DishTextViewMediumFont)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityLegacyUsageSummaryBinding {
            val root = inflater.inflate(R.layout.activity_legacy_usage_summary, null, false)
            // The cast throws unless the root is a LinearLayout. The five TextView arguments in a
            // row would compile in any order, so keep them in the constructor's order.
            return ActivityLegacyUsageSummaryBinding(
                root as LinearLayout, root.requireView(R.id.delinquent_account_layout),
                DelinquentBanner(root.requireView(R.id.delinquent_text)), root.requireView(R.id.billing_cycle_tv),
                root.requireView(R.id.data_used_tv), root.requireView(R.id.minutes_used_tv), root.requireView(R.id.messages_left_tv),
                root.requireView(R.id.usage_empty_tv), root.requireView(R.id.usage_progress),
            )
        }
    }
}
