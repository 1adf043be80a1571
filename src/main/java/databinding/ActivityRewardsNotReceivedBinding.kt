/*
 * Wraps an already inflated missing-coins screen. bind finds each required child from the given
 * root and builds the past-due holder around delinquent_text.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.albebex.wireless.boostone.R

/** View binding of `layout/activity_rewards_not_received`: the missing-coins help, and the past-due banner. */
class ActivityRewardsNotReceivedBinding(
    val root: View,
    val backArrowRewards: View,
    val issueDescTv: TextView,
    val backToDealsBtn: Button,
    val delinquentAccountLayout: View,
    val delinquentAccount: FragmentEarnedAmountBinding.DelinquentAccount,
) {
    companion object {
        /**
         * delinquent_text is searched from the whole screen, not from delinquent_account_layout,
         * so the first match anywhere is taken. A missing id throws NullPointerException.
         */
        @JvmStatic
        fun bind(view: View) = ActivityRewardsNotReceivedBinding(
            view,
            view.requireView(R.id.back_arrow_rewards),
            view.requireView(R.id.issue_desc_tv),
            view.requireView(R.id.back_to_deals_btn),
            view.requireView(R.id.delinquent_account_layout),
            FragmentEarnedAmountBinding.DelinquentAccount(view.requireView(R.id.delinquent_text)),
        )
    }
}
