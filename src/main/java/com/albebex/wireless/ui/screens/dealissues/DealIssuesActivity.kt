/*
 * Runs the deal-issues screen. onCreate inflates the layout, checks each required view in turn,
 * builds the binding, and then wires the header and back button to indexed click listeners.
 * onResume records a page view. When the session's account status is delinquent, it also shows the
 * delinquent banner with a pay-now link and its own listener. onResume reads binding, so it
 * depends on onCreate having finished without throwing.
 */
package com.albebex.wireless.ui.screens.dealissues

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import analyticsevents.AnalyticsPage
import account.UserSession
import base.BaseActivity
import com.albebex.wireless.boostone.R
import com.albebex.wireless.font.DishButtonBoldFont
import com.albebex.wireless.font.DishTextViewMediumFont
import com.albebex.wireless.font.DishTextViewRegularFont
import analytics.AnalyticsUtils
import databinding.DealIssuesBinding
import databinding.DelinquentAccountBinding
import listeners.IndexedClickListener
import org.koin.android.ext.android.inject
import viewhelpers.TextLinkHelper
import x4.b_2

class DealIssuesActivity : BaseActivity() {

    /**
     * Assigned only when every required view is found in onCreate.
     */
    lateinit var binding: DealIssuesBinding
    /**
     * Injected lazily by Koin and read only in onResume for the account status.
     */
    private val sessionManager: UserSession by inject()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binds the layout's views; a missing required view aborts with its resource name
        val view = layoutInflater.inflate(R.layout.activity_deal_issues, null, false)
        // missingId is moved ahead before each lookup, so when a lookup returns null, the
        // exception below names the view that was missing.
        var missingId = R.id.back_arrow_deals
        val backArrow = b_2.a(R.id.back_arrow_deals, view) as ImageView?
        if (backArrow != null) {
            missingId = R.id.back_to_deals_btn
            val backToDealsBtn = b_2.a(R.id.back_to_deals_btn, view) as DishButtonBoldFont?
            if (backToDealsBtn != null) {
                missingId = R.id.deal_issue_img
                // The issue image and description are only checked for presence and are not passed
                // into the binding.
                if (b_2.a(R.id.deal_issue_img, view) as ImageView? != null) {
                    missingId = R.id.delinquent_account
                    val delinquentAccountView = b_2.a(R.id.delinquent_account, view)
                    if (delinquentAccountView != null) {
                        // The included delinquent layout gets its own binding before the remaining
                        // lookups run.
                        val delinquentAccount = DelinquentAccountBinding.bind(delinquentAccountView)
                        missingId = R.id.delinquent_account_layout
                        val delinquentAccountLayout =
                            b_2.a(R.id.delinquent_account_layout, view) as RelativeLayout?
                        if (delinquentAccountLayout != null) {
                            missingId = R.id.header
                            val header = b_2.a(R.id.header, view) as RelativeLayout?
                            if (header != null) {
                                missingId = R.id.issue_desc_tv
                                if (b_2.a(R.id.issue_desc_tv, view) as DishTextViewRegularFont? != null) {
                                    missingId = R.id.tv_actionbar_deals
                                    val actionBarTitle =
                                        b_2.a(R.id.tv_actionbar_deals, view) as DishTextViewMediumFont?
                                    if (actionBarTitle != null) {
                                        binding = DealIssuesBinding(
                                            view as RelativeLayout, backArrow, backToDealsBtn, delinquentAccount,
                                            delinquentAccountLayout, header, actionBarTitle, 0
                                        )
                                        setContentView(binding.root)
                                        // The header uses DEFAULT_INDEX + 1 (1) and the back
                                        // button uses + 2 (2), while the delinquent banner set in
                                        // onResume uses DEFAULT_INDEX itself (0).
                                        binding.header.setOnClickListener(IndexedClickListener(this, DEFAULT_INDEX + 1))
                                        binding.backToDealsBtn.setOnClickListener(IndexedClickListener(this, DEFAULT_INDEX + 2))
                                        // Returning here skips the throw below, which is reached
                                        // only when some lookup returned null.
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if delinquent_account is absent, missingId still holds that ID, and its
        // full resource name goes into the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first one.
        AnalyticsUtils.trackPage(analyticsHelper, AnalyticsPage.DEAL_ISSUES)

        sessionManager.accountStatus.let {
            // The status is compared ignoring case, so "delinquent" also matches, and a null
            // status does not match. Any other status leaves the banner's visibility as the layout
            // set it.
            if (it.equals("DELINQUENT", ignoreCase = true)) {
                // The banner's text view is cast to the medium-font class before TextLinkHelper
                // applies the pay-now string to it.
                val delinquentText = binding.delinquentAccount.delinquentText as DishTextViewMediumFont
                TextLinkHelper.applyLink(this, delinquentText, getString(R.string.pay_now))
                val delinquentAccountLayout: View = binding.delinquentAccountLayout
                delinquentAccountLayout.visibility = View.VISIBLE
                // Set again on each delinquent resume, replacing the listener from the previous
                // resume.
                binding.delinquentAccountLayout.setOnClickListener(
                    IndexedClickListener(
                        this,
                        DEFAULT_INDEX
                    )
                )
            }
        }
    }

    companion object {
        /**
         * Base index shared by all three click listeners; the header and back button add 1 and 2
         * to it.
         */
        const val DEFAULT_INDEX = 0
    }

}
