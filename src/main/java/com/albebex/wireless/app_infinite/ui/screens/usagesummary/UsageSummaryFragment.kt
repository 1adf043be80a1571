/*
 * Shows a subscription's data and hotspot usage as a stack of rows. onViewCreated looks up each
 * required view and throws a NullPointerException naming any missing id. It wraps the views in a
 * PlanUsageBinding, sets up the top bar and starts loadUsage in a coroutine. showUsage clears the
 * stack and rebuilds it from a usage bucket: one domestic data row is always added, and hotspot
 * and roaming rows are added only when the bucket flags them. fromBalance fills each row. The
 * screen is reported to analytics on each onStart.
 */
package com.albebex.wireless.app_infinite.ui.screens.usagesummary

import analytics.AnalyticsScreen
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import com.albebex.wireless.app_infinite.R
import com.albebex.wireless.app_infinite.ui.setupTopBar
import com.albebex.wireless.model.subscription.Subscription
import com.albebex.wireless.model.usage.UsageReportBucket
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.progressindicator.LinearProgressIndicator
import common.formatPhoneNumber
import databinding.MyBillHeaderBinding
import databinding.UsageItemBinding
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import ktx.date
import ktx.viewScope
import layouts.PlanUsageBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import services.AnalyticsService
import services.ConfigService
import usage.BalanceSummary
import widgets.IndicatorHolder

class UsageSummaryFragment : Fragment(R.layout.plan_usage_v2_layout) {
    private val analytics: AnalyticsService by inject()

    private val resolver: ConfigService by inject()

    private val usageViewModel: UsageViewModel by viewModel()

    private val balances: BalancesViewModel by viewModel()

    /**
     * Fills one row with the line number and formatted phone, then a header built from the
     * remaining amount. The display flag only affects that amount's text. The disclaimer appears
     * only when deprecation is true and the balance has a threshold.
     */
    fun UsageItemBinding.fromBalance(
        balance: BalanceSummary,
        subscription: Subscription,
        display: Boolean,
        deprecation: Boolean
    ) {

        val title =
            com.google.android.gms.common.api.w_2.F(balance.remaining, display)
        val msisdn = subscription.msisdn
        // A null msisdn shows the unknown-phone text in place of a formatted number.
        val phone = if (msisdn != null) formatPhoneNumber(msisdn, false) else getString(R.string.unknown_phone)
        lineInfo.text = getString(R.string.usage_summary_expiration_title, subscription.lineNumber, phone)
        dataUsage.text = getString(R.string.plan_usage_v2_details_header, title)
        val threshold = balance.threshold
        if (threshold != null) {
            // Amounts below one are shown as one
            val shown = if (threshold < 1.0) 1.0 else threshold
            // toInt truncates after the minimum of one is applied: 0.4 shows 1 and 2.7 shows 2.
            dataDisclaimer.text = getString(R.string.plan_usage_v2_data_disclaimer, shown.toInt())
        }
        // In showUsage only the domestic data row passes deprecation as true, so the hotspot and
        // roaming rows never show this disclaimer.
        dataDisclaimer.visibility = if (!deprecation || threshold == null) View.GONE else View.VISIBLE
    }

    fun PlanUsageBinding.showUsage(
        subscription: Subscription,
        usage: UsageReportBucket?,
    ) {
        // With no bucket this still yields a summary from null balances, so the domestic data row
        // and the days label can be drawn before usage arrives.
        val domesticDataBalance =
            BalanceSummary.fromBalances(usage?.domesticDataBalances)
        val expirationDate = domesticDataBalance.expirationDate
        // The label is hidden when there is no expiration date and shown when there is one.
        daysLeftLabel.isGone = expirationDate == null
        if (expirationDate != null) {
            val date = expirationDate.date()
            // Counts the time left in whole days plus one: 36 hours left gives 1 + 1 = 2, and a
            // past or current expiry gives 0. If the date cannot be turned into a Date, the count
            // falls back to 31.
            val days = date?.let { date.time - System.currentTimeMillis() }?.let {
                if (it > 0) {
                    (TimeUnit.DAYS.convert(it, TimeUnit.MILLISECONDS) + 1).toInt()
                } else 0
            } ?: 31
            // The day count is used both to pick the plural form and as the number in the text.
            daysLeftLabel.text = resources.getQuantityString(R.plurals.usage_summary_expiration, days, days)
        }

        // Clears earlier rows so that calling this again does not stack duplicate rows.
        usageStack.removeAllViews()
        val domesticData = UsageItemBinding.inflate(layoutInflater, usageStack)
        // The domestic-specific title is used only when a roaming data row will follow it, which
        // tells the two data rows apart.
        domesticData.title.text =
            getString(if (usage?.hasIntRoamingData == true) R.string.plan_usage_v2_domestic_data else R.string.mybill_data_header)
        domesticData.fromBalance(
            domesticDataBalance,
            subscription,
            true,
            true
        )
        // Without a usage bucket, only the domestic data row is shown.
        if (usage == null) return
        if (usage.hasDomesticHotspot) {
            val domesticHotspot = UsageItemBinding.inflate(layoutInflater, usageStack)
            // Likewise, the domestic-specific hotspot title is used only when a roaming hotspot
            // row will also appear.
            domesticHotspot.title.text =
                getString(if (usage.hasIntRoamingHotspot) R.string.plan_usage_v2_domestic_hotspot else R.string.usage_summary_hotspot)
            domesticHotspot.fromBalance(
                BalanceSummary.fromBalances(
                    usage.domesticHotspotBalances
                ),
                subscription,
                true,
                false
            )
        }
        if (usage.hasIntRoamingData) {
            val roamingData = UsageItemBinding.inflate(layoutInflater, usageStack)
            roamingData.title.text = getString(R.string.usage_summary_int_roaming_data)
            roamingData.fromBalance(
                BalanceSummary.fromBalances(usage.intRoamingDataBalances),
                subscription,
                true,
                false
            )
        }
        if (usage.hasIntRoamingHotspot) {
            val roamingData = UsageItemBinding.inflate(layoutInflater, usageStack)
            roamingData.title.text = getString(R.string.plan_usage_v2_int_roaming_hotspot)
            roamingData.fromBalance(
                BalanceSummary.fromBalances(usage.intRoamingHotspotBalances),
                subscription,
                true,
                false
            )
        }
    }

    override fun onStart() {
        super.onStart()

        // This runs on every onStart, so returning to the screen reports it again.
        analytics.trackScreen(AnalyticsScreen.MyUsage, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The id may be null; it is passed to loadUsage unchanged.
        val id = getArguments()?.getString("subscriptionId")
        // Each required view is looked up, and a missing one fails at creation with a
        // NullPointerException that includes the resource name of the missing id.
        val balancesShimmer = r2.b_2.a(R.id.balances, view) as ShimmerFrameLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.balances)
            )
        val usageStack = r2.b_2.a(R.id.usage_stack, view) as LinearLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.usage_stack)
            )
        val daysLeftLabel = r2.b_2.a(R.id.days_left_label, view) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.days_left_label)
            )
        val predicted = r2.b_2.a(R.id.predicted, view) as ShimmerFrameLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.predicted)
            )
        val expiration = r2.b_2.a(R.id.expiration, view) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.expiration)
            )
        val headerView = r2.b_2.a(R.id.my_bills_header, view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.my_bills_header)
            )
        // The header is bound as its own generated binding and is shared by the top bar and
        // PlanUsageBinding.
        val header = MyBillHeaderBinding.bind(headerView)
        val progressView = r2.b_2.a(R.id.progress, view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.progress)
            )
        val indicator = progressView as LinearProgressIndicator
        // The root view is cast, so the layout's root must be a ConstraintLayout. The same
        // progress indicator is passed to both IndicatorHolder slots.
        val data = PlanUsageBinding(
            view as ConstraintLayout,
            balancesShimmer,
            usageStack,
            daysLeftLabel,
            predicted,
            expiration,
            header,
            IndicatorHolder(indicator, indicator, 6)
        )
        setupTopBar(this, header)

        // loadUsage receives this fragment and the scope of the launched coroutine.
        viewScope().launch {
            data.loadUsage(id, this@UsageSummaryFragment, this)
        }
    }
}
