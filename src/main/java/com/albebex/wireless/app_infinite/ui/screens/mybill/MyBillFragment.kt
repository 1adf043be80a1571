/*
 * Shows the user's bill screen: it builds its view bindings by hand, then either shows a PDF-only
 * bill or a detailed breakdown with totals, due date, status, credits and one expandable card per
 * phone line. onCreateView picks the mode from a remote-config flag and wires LiveData observers
 * from the bill and account view models. Those observers call back into the static helpers in the
 * companion object, which draw the invoice, loading state and info cards. skipBillRender is shared
 * state: while it is true, bindInvoice draws nothing, and onStop clears it. The same fragment also
 * logs screen, bill-failure and payment analytics events.
 */
package com.albebex.wireless.app_infinite.ui.screens.mybill

import D5.HeaderAction
import F3.ProgressIndicatorBinding
import H3.DateParser
import H4.DualSourceObserver
import I3.ExpandableHeaderBinding
import I6.AccountRepository
import I6.AccountRepositoryImpl
import L4.MyBillBinding
import L4.MyBillFooterBinding
import L4.MyBillLoadingBinding
import L4.MyBillLinesBinding
import L4.MyBillHeaderBinding
import M4.AnalyticsManager
import M4.FeatureFlags
import M4.FeatureFlagsImpl
import V4.HeaderActions
import V5.Screen
import Y1.ObserverAdapter
import a9.EventParams
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.albebex.wireless.app_infinite.model.invoice.BillLine
import com.albebex.wireless.app_infinite.model.invoice.Invoice2
import com.albebex.wireless.app_infinite.ui.ViewUtils
import com.albebex.wireless.model.subscription.Subscription
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.otaliastudios.zoom.ZoomLayout
import g5.AccountViewModel
import g5.InjectInitializer
import g5.StateMappers
import h4.OwnerProducer
import h4.ViewModelInitializer
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.LinkedHashMap
import java.util.Locale
import k5.BillObserver
import k5.ExpandToggleListener
import k5.MyBillActionHandler
import k5.MyBillObserver
import k5.MyBillViewModel
import k5.SourceObserver
import kotlin.jvm.internal.Ref
import m0.PayNowCombiner
import r2.ViewBinder
import re.StringUtil
import s4.PhoneNumberFormatter

/**
 * Owns the bill views and the observer wiring; the companion helpers take the fragment as an
 * explicit argument so observer classes can call them.
 */
class MyBillFragment : Fragment() {

    @JvmField
    var selectedBoolean: Boolean? = null

    @JvmField
    var selectedLong: Long? = null

    @JvmField
    var isActive: Boolean = false

    // While set, incoming invoice data is not rendered
    @JvmField
    var skipBillRender: Boolean = false

    /**
     * Set only in PDF-only mode, where the PDF observer is registered with observeForever;
     * onDestroyView reads it to unregister.
     */
    @JvmField
    var observer: MyBillObserver? = null

    /**
     * Injected dependencies are resolved on first access under a lock, so whichever thread touches
     * them first gets the same instance.
     */
    val analytics: AnalyticsManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED, InjectInitializer(this, 10))

    val accountRepository: AccountRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED, InjectInitializer(this, 11))

    private val featureFlags: FeatureFlags by lazy(LazyThreadSafetyMode.SYNCHRONIZED, InjectInitializer(this, 12))

    /**
     * View models use LazyThreadSafetyMode.NONE, so they are created without locking and should
     * first be accessed from the main thread.
     */
    private val parentViewModel: androidx.lifecycle.ViewModel by lazy(LazyThreadSafetyMode.NONE, ViewModelInitializer(this, OwnerProducer(this, 19), 18))

    private val accountViewModel: AccountViewModel by lazy(LazyThreadSafetyMode.NONE, ViewModelInitializer(this, OwnerProducer(this, 20), 19))

    val viewModel: MyBillViewModel by lazy(LazyThreadSafetyMode.NONE, ViewModelInitializer(this, OwnerProducer(this, 21), 20))

    /**
     * Read once when the fragment object is constructed, which forces featureFlags to resolve at
     * that moment; a later remote-config change does not affect this instance.
     */
    @JvmField
    val isPdfOnly: Boolean = (featureFlags as FeatureFlagsImpl).remoteConfig.getBoolean("my_bill_pdf_only")

    companion object {

        // Logs a bill API failure together with two status values read from the repository at call
        // time; a null reason is passed through unchanged.
        @JvmStatic
        fun logBillApiFailure(fragment: MyBillFragment, reason: String?) {
            fragment.analytics.logEvent(
                "bill_api_failure",
                EventParams.of(
                    "tucows_status" to (fragment.accountRepository as AccountRepositoryImpl).getTucowsStatus(),
                    "subscription_status" to (fragment.accountRepository as AccountRepositoryImpl).getSubscriptionStatus(),
                    "reason" to reason
                )
            )
        }

        // Keeps only the lines that belong to a known subscription, tagged with its line number
        @JvmStatic
        fun linesForSubscriptions(
            fragment: MyBillFragment,
            linesByMsisdn: Map<String, BillLine>,
            subscriptions: List<Subscription>
        ): LinkedHashMap<String, BillLine> {
            val result = LinkedHashMap<String, BillLine>()
            // Output order follows the subscription list, not the input map; subscriptions with a
            // null msisdn or no matching line are dropped, and a repeated msisdn overwrites the
            // value but keeps its first position.
            for (subscription in subscriptions) {
                val msisdn = subscription.msisdn
                if (msisdn != null) {
                    val line = linesByMsisdn[msisdn]
                    if (line != null) {
                        // This mutates the shared BillLine object, so the line number is also
                        // visible to any other holder of linesByMsisdn.
                        line.lineNumber = subscription.lineNumber
                        result[msisdn] = line
                    }
                }
            }
            return result
        }

        @JvmStatic
        fun bindInvoice(fragment: MyBillFragment, binding: MyBillBinding, invoice: Invoice2, lines: LinkedHashMap<String, BillLine>) {
            // When rendering is suppressed, the whole call is a no-op, including hiding the
            // loading layout.
            if (!fragment.skipBillRender) {
                showLoading(binding, false)
                val locale = Locale.US
                // Amounts are formatted with the US locale to two decimals, for example 42.5
                // becomes "$42.50", regardless of the device locale.
                binding.totalAmountDue.text = String.format(locale, "\$%.2f", invoice.totalAmountDue)
                val paidText = binding.paidAmount
                paidText.text = String.format(locale, "\$%.2f", invoice.paidOrCurrentDue)
                // If the API date cannot be parsed, both due-date views get null text and show
                // nothing; otherwise it is shown as full month name, two-digit day and four-digit
                // year.
                val dueDate = DateParser.parse(DateParser.apiFormat, invoice.dueDate)
                val dateFormat: DateFormat = SimpleDateFormat("MMMM dd, yyyy", locale)
                val dueDateText = if (dueDate != null) dateFormat.format(dueDate) else null
                binding.dueDate.text = dueDateText
                binding.paymentDueDate.text = dueDateText
                val container = binding.linesContainer
                // Clears earlier line cards so a repeated invoice emission redraws them instead of
                // appending duplicates.
                container.removeAllViews()
                var index = 0
                // Each iteration inflates one line card; the labeled continue skips the throw
                // after the do-while when every required view was found.
                lines@ for ((msisdn, line) in lines) {
                    val itemView = fragment.layoutInflater.inflate(2131558662, container, false)
                    container.addView(itemView)
                    // missingId is set before each lookup, so a break leaves it naming the first
                    // view that was absent, and that name goes into the exception.
                    var missingId = 2131362119
                    do {
                        val chargeOneTimeLayout = ViewBinder.findChildView(2131362119, itemView) as LinearLayout? ?: break
                        missingId = 2131362120
                        val chargeRecurringLayout = ViewBinder.findChildView(2131362120, itemView) as LinearLayout? ?: break
                        missingId = 2131362294
                        val detailsLayout = ViewBinder.findChildView(2131362294, itemView) as LinearLayout? ?: break
                        missingId = 2131362300
                        val deviceDiscountLayout = ViewBinder.findChildView(2131362300, itemView) as LinearLayout? ?: break
                        missingId = 2131362301
                        val deviceFinancingLayout = ViewBinder.findChildView(2131362301, itemView) as LinearLayout? ?: break
                        missingId = 2131362660
                        val headerView = ViewBinder.findChildView(2131362660, itemView) ?: break
                        val header = ExpandableHeaderBinding.bind(headerView)
                        missingId = 2131362668
                        val lineAmount = ViewBinder.findChildView(2131362668, itemView) as TextView? ?: break
                        missingId = 2131362985
                        val planPriceLayout = ViewBinder.findChildView(2131362985, itemView) as LinearLayout? ?: break
                        missingId = 2131363135
                        val divider = ViewBinder.findChildView(2131363135, itemView) ?: break
                        missingId = 2131363250
                        // This view is only checked for presence; its value is not used in
                        // rendering.
                        if ((ViewBinder.findChildView(2131363250, itemView) as TextView?) == null) break
                        missingId = 2131363265
                        val surchargesContainerLayout = ViewBinder.findChildView(2131363265, itemView) as LinearLayout? ?: break
                        missingId = 2131363267
                        val surchargesHeaderView = ViewBinder.findChildView(2131363267, itemView) ?: break
                        val surchargesHeaderBinding = ExpandableHeaderBinding.bind(surchargesHeaderView)
                        missingId = 2131363268
                        val surchargesSectionLayout = ViewBinder.findChildView(2131363268, itemView) as LinearLayout? ?: break
                        missingId = 2131363293
                        val taxesContainerLayout = ViewBinder.findChildView(2131363293, itemView) as LinearLayout? ?: break
                        missingId = 2131363295
                        val taxesHeaderView = ViewBinder.findChildView(2131363295, itemView) ?: break
                        val taxesHeaderBinding = ExpandableHeaderBinding.bind(taxesHeaderView)
                        missingId = 2131363296
                        val taxesSectionLayout = ViewBinder.findChildView(2131363296, itemView) as LinearLayout? ?: break
                        val lineBinding = MyBillLinesBinding(
                            itemView as LinearLayout, chargeOneTimeLayout, chargeRecurringLayout,
                            detailsLayout, deviceDiscountLayout, deviceFinancingLayout, header, lineAmount,
                            planPriceLayout, divider, surchargesContainerLayout, surchargesHeaderBinding,
                            surchargesSectionLayout, taxesContainerLayout, taxesHeaderBinding, taxesSectionLayout
                        )
                        // index counts rendered cards from 1, so it equals lines.size exactly on
                        // the last card.
                        index++
                        val lineCount = lines.size
                        val lineTitle = header.title
                        lineTitle.text = fragment.getString(2132017729, line.lineNumber, PhoneNumberFormatter.format(msisdn, false))
                        val lineDetails = line.lineDetails
                        val amount = lineDetails?.amount ?: 0.0
                        val lineAmountText = String.format(Locale.US, "\$%.2f", amount)
                        lineAmount.text = lineAmountText
                        // The last card drops its divider; with three lines, only the third card's
                        // divider is hidden.
                        if (lineCount == index) {
                            divider.visibility = View.GONE
                        }
                        // A single line is shown already expanded, with no drawable on its title
                        // and no click handler; with several lines, each header shows its amount
                        // and toggles its own card.
                        if (lineCount == 1) {
                            lineTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                            detailsLayout.visibility = View.VISIBLE
                        } else {
                            header.amount.text = lineAmountText
                            header.container.setOnClickListener(ExpandToggleListener(Ref.BooleanRef(), fragment, header, lineBinding, 0))
                        }
                        // Discounts from the plan price and device financing are collected into
                        // one list and drawn together in the discount container.
                        val discounts = ArrayList<Pair<String?, Double?>>()
                        val planPrice = line.planPrice
                        if (planPrice != null) {
                            fragment.addLineItems(
                                planPriceLayout,
                                planPrice.mapTo(ArrayList<Pair<String?, Double?>>()) { it.description to it.amount },
                                false
                            )
                            // Only entries with both a discount description and amount become
                            // discounts; a rebate-flagged entry gets a fixed string label instead
                            // of its own description.
                            discounts.addAll(
                                planPrice.filter { it.discountDescription != null && it.discountAmount != null }
                                    .map {
                                        (if (it.isAmazonRebate) fragment.getString(2132017524) else it.discountDescription) to it.discountAmount!!
                                    }
                            )
                        }
                        val deviceFinancing = line.deviceFinancing
                        if (deviceFinancing != null) {
                            val deviceFinancingContainer = lineBinding.deviceFinancingContainer
                            fragment.addLineItems(
                                deviceFinancingContainer,
                                deviceFinancing.mapTo(ArrayList<Pair<String?, Double?>>()) { it.description to it.amount },
                                false
                            )
                            // Device financing discounts need only an amount and always use one
                            // fixed label.
                            discounts.addAll(
                                deviceFinancing.filter { it.discountAmount != null }
                                    .map { fragment.getString(2132017863) to it.discountAmount!! }
                            )
                        }
                        // Called even when no discounts were found, which clears the container and
                        // leaves it empty.
                        fragment.addLineItems(lineBinding.deviceDiscountContainer, discounts, true)
                        val chargeRecurring = line.chargeRecurring
                        if (chargeRecurring != null) {
                            fragment.addLineItems(
                                lineBinding.chargeRecurringContainer,
                                chargeRecurring.mapTo(ArrayList<Pair<String?, Double?>>()) { it.description to it.amount },
                                false
                            )
                        }
                        val chargeOneTime = line.chargeOneTime
                        if (chargeOneTime != null) {
                            fragment.addLineItems(
                                lineBinding.chargeOneTimeContainer,
                                chargeOneTime.mapTo(ArrayList<Pair<String?, Double?>>()) { it.description to it.amount },
                                false
                            )
                        }
                        val surcharges = line.surcharges
                        if (surcharges != null) {
                            fragment.addLineItems(
                                lineBinding.surchargesContainer,
                                surcharges.mapTo(ArrayList<Pair<String?, Double?>>()) { it.description to it.amount },
                                false
                            )
                            val surchargesHeader = lineBinding.surchargesHeader
                            surchargesHeader.title.text = fragment.getString(2132017948)
                            // The header total is the plain sum of the surcharge amounts, for
                            // example 1.50 and 2.25 show as "$3.75".
                            var surchargesTotal = 0.0
                            for (charge in surcharges) {
                                surchargesTotal = charge.amount + surchargesTotal
                            }
                            surchargesHeader.amount.text = String.format(Locale.US, "\$%.2f", surchargesTotal)
                            surchargesHeader.container.setOnClickListener(ExpandToggleListener(Ref.BooleanRef(), fragment, surchargesHeader, lineBinding, 1))
                        } else {
                            // A null surcharge list hides the whole section; an empty list keeps
                            // it visible with a "$0.00" total.
                            lineBinding.surchargesLayout.visibility = View.GONE
                        }
                        val taxes = line.taxes
                        if (taxes != null) {
                            fragment.addLineItems(
                                lineBinding.taxesContainer,
                                taxes.mapTo(ArrayList<Pair<String?, Double?>>()) { it.description to it.amount },
                                false
                            )
                            val taxesHeader = lineBinding.taxesHeader
                            taxesHeader.title.text = fragment.getString(2132017951)
                            var taxesTotal = 0.0
                            for (tax in taxes) {
                                taxesTotal = tax.amount + taxesTotal
                            }
                            taxesHeader.amount.text = String.format(Locale.US, "\$%.2f", taxesTotal)
                            taxesHeader.container.setOnClickListener(ExpandToggleListener(Ref.BooleanRef(), fragment, taxesHeader, lineBinding, 2))
                        } else {
                            lineBinding.taxesLayout.visibility = View.GONE
                        }
                        continue@lines
                    } while (false)
                    // Reached only through a break above; the card has already been added to the
                    // container when this throws.
                    throw NullPointerException("Missing required view with ID: ".concat(itemView.resources.getResourceName(missingId)))
                }
                // Delinquency is decided by comparing the repository's account-level status with a
                // fixed string, not from the invoice.
                val isDelinquent = StringUtil.areEqual((fragment.accountRepository as AccountRepositoryImpl).getTucowsStatus(), "DELINQUENT")
                val statusText = binding.billStatus
                // A delinquent account gets its own status text, and both the status and
                // paid-amount views are recolored; the color is not reset on the non-delinquent
                // path.
                if (isDelinquent) {
                    statusText.text = fragment.getString(2132017530)
                    ViewUtils.setTextColorResource(statusText, 2131099791)
                    ViewUtils.setTextColorResource(paidText, 2131099791)
                }
                // A null interval string is shown as empty text.
                binding.billingPeriod.text = invoice.billingPeriod.intervalString ?: ""
                // For accounts that are not delinquent, the status text comes from invoice.isPaid.
                if (!isDelinquent) {
                    statusText.text = fragment.getString(if (invoice.isPaid) 2132017958 else 2132017957)
                }
                val creditedAmount = invoice.creditedAmount
                // Credits are shown only for a non-null, non-zero amount.
                val hasCredits = creditedAmount != null && creditedAmount != 0.0
                binding.creditsLayout.visibility = if (hasCredits) View.VISIBLE else View.GONE
                if (hasCredits) {
                    // The minus sign is part of the format, so a credit of 5.0 shows as "-$5.00".
                    binding.creditsAmount.text = String.format(Locale.US, "-\$%.2f", creditedAmount)
                }
            }
        }

        @JvmStatic
        fun showInfoCard(fragment: MyBillFragment, binding: MyBillBinding, show: Boolean) {
            // The bottom info card and the footer text are mutually exclusive; when the card is
            // hidden, its icon and text keep whatever they last showed.
            binding.bottomInfoCard.visibility = if (show) View.VISIBLE else View.GONE
            binding.footerInfoText.visibility = if (!show) View.VISIBLE else View.GONE
            if (show) {
                binding.bottomInfoIcon.setImageResource(2131231179)
                binding.bottomInfoText.text = fragment.getString(2132017850)
            }
        }

        @JvmStatic
        fun showLoading(binding: MyBillBinding, loading: Boolean) {
            // The content scroll view and the loading layout are always toggled to opposite
            // states.
            binding.myBillContent.visibility = if (!loading) View.VISIBLE else View.GONE
            val loadingLayout = binding.loadingLayout
            loadingLayout.root.visibility = if (loading) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent and not attached; the fragment host attaches the returned root.
        val view = getLayoutInflater().inflate(com.albebex.wireless.app_infinite.R.layout.fragment_mybill, null as ViewGroup?, false)
        var missingId = 2131361931
        // Same lookup pattern as the line cards: a break leaves missingId on the first absent
        // view, and the code after the loop throws with its resource name.
        do {
            if ((ViewBinder.findChildView(2131361931, view) as TextView?) == null) break
            missingId = 2131362006
            val billingPeriod = ViewBinder.findChildView(2131362006, view) as TextView? ?: break
            missingId = 2131362010
            val billingPeriodLayout = ViewBinder.findChildView(2131362010, view) as LinearLayout? ?: break
            missingId = 2131362019
            if ((ViewBinder.findChildView(2131362019, view) as TextView?) == null) break
            missingId = 2131362048
            val bottomInfoCard = ViewBinder.findChildView(2131362048, view) as ConstraintLayout? ?: break
            missingId = 2131362049
            val bottomInfoIcon = ViewBinder.findChildView(2131362049, view) as ImageView? ?: break
            missingId = 2131362050
            val bottomInfoText = ViewBinder.findChildView(2131362050, view) as TextView? ?: break
            missingId = 2131362090
            val cardStatusTitle = ViewBinder.findChildView(2131362090, view) as TextView? ?: break
            missingId = 2131362092
            val cardStatusIcon = ViewBinder.findChildView(2131362092, view) as ImageView? ?: break
            missingId = 2131362093
            val cardStatusText = ViewBinder.findChildView(2131362093, view) as TextView? ?: break
            missingId = 2131362094
            val cardStatusWarning = ViewBinder.findChildView(2131362094, view) as LinearLayout? ?: break
            missingId = 2131362216
            if ((ViewBinder.findChildView(2131362216, view) as TextView?) == null) break
            missingId = 2131362217
            val creditsAmount = ViewBinder.findChildView(2131362217, view) as TextView? ?: break
            missingId = 2131362218
            if ((ViewBinder.findChildView(2131362218, view) as TextView?) == null) break
            missingId = 2131362219
            val creditsLayout = ViewBinder.findChildView(2131362219, view) as ConstraintLayout? ?: break
            missingId = 2131362361
            // Presence check only; the found view is not kept.
            if (ViewBinder.findChildView(2131362361, view) == null) break
            missingId = 2131362387
            val dueDate = ViewBinder.findChildView(2131362387, view) as TextView? ?: break
            missingId = 2131362388
            if ((ViewBinder.findChildView(2131362388, view) as TextView?) == null) break
            missingId = 2131362489
            val footerInfoText = ViewBinder.findChildView(2131362489, view) as TextView? ?: break
            missingId = 2131362745
            val totalAmountDue = ViewBinder.findChildView(2131362745, view) as TextView? ?: break
            missingId = 2131362773
            val headerView = ViewBinder.findChildView(2131362773, view) ?: break
            val headerBinding = MyBillHeaderBinding.bind(headerView)
            missingId = 2131362774
            val myBillContent = ViewBinder.findChildView(2131362774, view) as ScrollView? ?: break
            missingId = 2131362775
            val loadingView = ViewBinder.findChildView(2131362775, view) ?: break
            val loadingLayout = MyBillFooterBinding.bind(loadingView)
            missingId = 2131362777
            if ((ViewBinder.findChildView(2131362777, view) as TextView?) == null) break
            missingId = 2131362782
            val billDetailsLayout = ViewBinder.findChildView(2131362782, view) as ConstraintLayout? ?: break
            missingId = 2131362825
            val paymentDueDate = ViewBinder.findChildView(2131362825, view) as TextView? ?: break
            missingId = 2131362826
            if ((ViewBinder.findChildView(2131362826, view) as TextView?) == null) break
            missingId = 2131362895
            val payNowButton = ViewBinder.findChildView(2131362895, view) as MaterialButton? ?: break
            missingId = 2131362898
            val paymentLayout = ViewBinder.findChildView(2131362898, view) as LinearLayout? ?: break
            missingId = 2131362935
            val paymentShimmer = ViewBinder.findChildView(2131362935, view) as ShimmerFrameLayout? ?: break
            missingId = 2131362947
            val pdfCard = ViewBinder.findChildView(2131362947, view) as CardView? ?: break
            missingId = 2131362953
            val pdfLayout = ViewBinder.findChildView(2131362953, view) as LinearLayout? ?: break
            missingId = 2131362954
            val pdfZoomLayout = ViewBinder.findChildView(2131362954, view) as ZoomLayout? ?: break
            missingId = 2131362955
            val pdfLoadingView = ViewBinder.findChildView(2131362955, view) ?: break
            // This lookup has no null fallback; a view of another type would fail the cast here
            // with a ClassCastException.
            val pdfShimmer = pdfLoadingView as ShimmerFrameLayout
            val pdfLoading = MyBillLoadingBinding(pdfShimmer, 1)
            missingId = 2131363011
            val progressBar = ViewBinder.findChildView(2131363011, view) as ProgressBar? ?: break
            missingId = 2131363073
            if ((ViewBinder.findChildView(2131363073, view) as ImageView?) == null) break
            missingId = 2131363145
            val summaryShimmer = ViewBinder.findChildView(2131363145, view) as ShimmerFrameLayout? ?: break
            missingId = 2131363146
            val linesShimmer = ViewBinder.findChildView(2131363146, view) as ShimmerFrameLayout? ?: break
            missingId = 2131363150
            val dueShimmer = ViewBinder.findChildView(2131363150, view) as ShimmerFrameLayout? ?: break
            missingId = 2131363152
            val statusShimmer = ViewBinder.findChildView(2131363152, view) as ShimmerFrameLayout? ?: break
            missingId = 2131363177
            val linesContainer = ViewBinder.findChildView(2131363177, view) as LinearLayout? ?: break
            missingId = 2131363258
            if ((ViewBinder.findChildView(2131363258, view) as TextView?) == null) break
            missingId = 2131363351
            val paidLabel = ViewBinder.findChildView(2131363351, view) as TextView? ?: break
            missingId = 2131363352
            val paidAmount = ViewBinder.findChildView(2131363352, view) as TextView? ?: break
            missingId = 2131363353
            val paidLayout = ViewBinder.findChildView(2131363353, view) as RelativeLayout? ?: break
            missingId = 2131363354
            val billStatus = ViewBinder.findChildView(2131363354, view) as TextView? ?: break
            missingId = 2131363431
            val progressView = ViewBinder.findChildView(2131363431, view) ?: break
            val progressIndicator = progressView as LinearProgressIndicator
            val progressBinding = ProgressIndicatorBinding(progressIndicator, progressIndicator, 6)
            // The binding holds every found view; the observers and helpers reach the UI only
            // through it.
            val root = view as ConstraintLayout
            val binding = MyBillBinding(
                root, billingPeriod, billingPeriodLayout, bottomInfoCard, bottomInfoIcon, bottomInfoText,
                cardStatusTitle, cardStatusIcon, cardStatusText, cardStatusWarning, creditsAmount,
                creditsLayout, dueDate, footerInfoText, totalAmountDue, headerBinding,
                myBillContent, loadingLayout, billDetailsLayout, paymentDueDate,
                payNowButton, paymentLayout, paymentShimmer, pdfCard,
                pdfLayout, pdfZoomLayout, pdfLoading, progressBar, summaryShimmer,
                linesShimmer, dueShimmer, statusShimmer, linesContainer,
                paidLabel, paidAmount, paidLayout, billStatus, progressBinding
            )
            // PDF-only mode sets up a header action, shows the PDF shimmer until data arrives, and
            // skips the detailed breakdown.
            if (isPdfOnly) {
                val actionId = (HeaderActions.primary() as HeaderAction).id
                val actions = mapOf(actionId to MyBillActionHandler(this, 3))
                ViewUtils.setupHeader(this, headerBinding, actions, null, 46)
                pdfShimmer.visibility = View.VISIBLE
                // Observed with observeForever, so the registration outlives the view lifecycle
                // until onDestroyView removes it through the stored observer field.
                val pdfObserver = MyBillObserver(this, binding, 2)
                (viewModel.pdfData.value as LiveData<Any?>).observeForever(ObserverAdapter(24, pdfObserver))
                this.observer = pdfObserver
            } else {
                // Detailed mode reveals the breakdown and observes payment data, account state and
                // invoice data, all tied to the view lifecycle.
                billDetailsLayout.visibility = View.VISIBLE
                (viewModel.paymentData.value as LiveData<Any?>).observe(viewLifecycleOwner, ObserverAdapter(24, MyBillObserver(binding, this)))
                // The account-state observer and the invoice observer are built with this same
                // pair of holders.
                val firstSource = Ref.ObjectRef<Any?>()
                val secondSource = Ref.ObjectRef<Any?>()
                accountViewModel.accountState.observe(viewLifecycleOwner, ObserverAdapter(24, BillObserver(firstSource, secondSource, this, binding)))
                (viewModel.invoiceData.value as LiveData<Any?>).observe(viewLifecycleOwner, ObserverAdapter(24, BillObserver(this, binding, firstSource, secondSource)))
            }
            // The pay-now state is built only when the remote flag is on; otherwise no pay-now
            // observer is registered.
            if ((featureFlags as FeatureFlagsImpl).remoteConfig.getBoolean("pay_now_enabled")) {
                // Combines the invoice, payment and (in PDF-only mode) PDF sources into the pay-now state
                val model = viewModel
                val payNowState = MediatorLiveData<Any?>()
                // Reads the PDF-only flag again through the view model's own feature flags,
                // separately from isPdfOnly.
                val pdfOnly = (model.featureFlags as FeatureFlagsImpl).remoteConfig.getBoolean("my_bill_pdf_only")
                val pdfValue = Ref.ObjectRef<Boolean?>()
                // The PDF holder starts at false in PDF-only mode and stays null otherwise, so the
                // combiner sees a PDF value only when that mode is active.
                pdfValue.element = if (pdfOnly) false else null
                val paymentValue = Ref.ObjectRef<Any?>()
                val paymentExtra = Ref.ObjectRef<Any?>()
                val invoiceValue = Ref.ObjectRef<Any?>()
                val combiner = PayNowCombiner(invoiceValue, paymentValue, payNowState, pdfValue, model, paymentExtra, 2)
                // The PDF source feeds the mediator only in PDF-only mode; the invoice and payment
                // sources are always added.
                if (pdfOnly) {
                    payNowState.addSource(model.pdfData.value as LiveData<Any?>, ObserverAdapter(25, SourceObserver(pdfValue, combiner, 0)))
                }
                payNowState.addSource(model.invoiceData.value as LiveData<Any?>, ObserverAdapter(25, SourceObserver(invoiceValue, combiner, 1)))
                // Payment data fills two holders through a different observer type; all three
                // sources share one combiner.
                payNowState.addSource(model.paymentData.value as LiveData<Any?>, ObserverAdapter(25, DualSourceObserver(paymentValue, paymentExtra, combiner, 1)))
                // distinctUntilChanged forwards the combined state only when it differs, by
                // equals, from the last emitted value.
                payNowState.distinctUntilChanged().observe(viewLifecycleOwner, ObserverAdapter(24, MyBillObserver(this, binding, 0)))
            }
            // The account state is mapped to a card status before it reaches the card-status
            // observer.
            accountViewModel.accountState.map(StateMappers.cardStatus)
                .observe(viewLifecycleOwner, ObserverAdapter(24, MyBillObserver(this, binding, 3)))
            // Payment results are observed for the view's lifetime through the same adapter
            // wrapper as the other observers.
            viewModel.paymentResult.observe(viewLifecycleOwner, ObserverAdapter(24, androidx.compose.ui.node.a_2(this, 28)))
            return root
        } while (false)
        // Reached only when a required view lookup broke out of the loop above.
        throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(missingId)))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only PDF-only mode sets this field, so in detailed mode nothing is removed here; the
        // lifecycle-bound observers are released by the lifecycle.
        val observer = this.observer
        if (observer != null) {
            (viewModel.pdfData.value as LiveData<Any?>).removeObserver(ObserverAdapter(24, observer))
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back to the screen logs the screen view again.
        analytics.trackScreen(Screen.MyBill, null)
    }

    override fun onStop() {
        super.onStop()
        // Clearing the flag here means the next invoice emission after a restart is drawn again.
        skipBillRender = false
    }

    fun logPaymentResult(success: Boolean, amount: Double, reason: String?, paymentType: String?) {
        // "PAY" and "PYPL" are the only recognized payment-type codes; any other value, including
        // null, is logged as an empty method.
        val method = if (paymentType == "PAY") {
            "credit_card"
        } else if (paymentType == "PYPL") {
            "paypal"
        } else {
            ""
        }
        // Success events carry only the amount and method; failure events also carry the two
        // repository status values and a fallback text when reason is null.
        if (success) {
            analytics.logEvent(
                "payment_success",
                EventParams.of(
                    "amount" to amount,
                    "method" to method
                )
            )
        } else {
            analytics.logEvent(
                "payment_failure",
                EventParams.of(
                    "amount" to amount,
                    "method" to method,
                    "tucows_status" to (accountRepository as AccountRepositoryImpl).getTucowsStatus(),
                    "subscription_status" to (accountRepository as AccountRepositoryImpl).getSubscriptionStatus(),
                    "reason" to (reason ?: "No reason found")
                )
            )
        }
    }

    /**
     * Fills a container with one label/amount row per pair; an empty list leaves the container
     * empty.
     */
    fun addLineItems(container: LinearLayout, items: ArrayList<Pair<String?, Double?>>, isDiscount: Boolean) {
        // Clearing first makes the call replace the rows rather than add to them, so repeated
        // renders stay correct.
        container.removeAllViews()
        for (item in items) {
            val itemView = getLayoutInflater().inflate(2131558634, container, false)
            container.addView(itemView)
            var missingId = 2131363327
            val labelText = ViewBinder.findChildView(2131363327, itemView) as TextView?
            if (labelText != null) {
                missingId = 2131363450
                val amountText = ViewBinder.findChildView(2131363450, itemView) as TextView?
                if (amountText != null) {
                    labelText.text = item.first
                    // Discount rows get a leading minus in the format, so 10.0 shows as "-$10.00".
                    val format = if (isDiscount) "-\$%.2f" else "\$%.2f"
                    // A null amount is formatted by java.util.Formatter as the text "null", giving
                    // "$null".
                    amountText.text = String.format(Locale.US, format, item.second)
                    continue
                }
            }
            // Reached only when a row lacks its label or amount view; the faulty row is already
            // attached to the container.
            throw NullPointerException("Missing required view with ID: ".concat(itemView.resources.getResourceName(missingId)))
        }
    }

    /**
     * Shows or hides the card-status warning together with the bottom info card, both using the
     * same icon, with separate strings for each.
     */
    fun showCardStatusWarning(binding: MyBillBinding, show: Boolean) {
        // Showing the warning also shows the bottom card and hides the footer text; hiding
        // reverses all three but leaves the previous icon and text in place.
        binding.cardStatusWarning.visibility = if (show) View.VISIBLE else View.GONE
        binding.bottomInfoCard.visibility = if (show) View.VISIBLE else View.GONE
        binding.footerInfoText.visibility = if (!show) View.VISIBLE else View.GONE
        if (show) {
            binding.cardStatusIcon.setImageResource(2131231151)
            binding.cardStatusText.text = getString(2132017564)
            binding.bottomInfoIcon.setImageResource(2131231151)
            binding.bottomInfoText.text = getString(2132017565)
        }
    }

    /**
     * Works like showInfoCard but with the warning icon and a different string; it shares the same
     * bottom card, so whichever of these helpers runs last decides what the card shows.
     */
    fun showWarningInfoCard(binding: MyBillBinding, show: Boolean) {
        binding.bottomInfoCard.visibility = if (show) View.VISIBLE else View.GONE
        binding.footerInfoText.visibility = if (!show) View.VISIBLE else View.GONE
        if (show) {
            binding.bottomInfoIcon.setImageResource(2131231151)
            binding.bottomInfoText.text = getString(2132017852)
        }
    }
}
