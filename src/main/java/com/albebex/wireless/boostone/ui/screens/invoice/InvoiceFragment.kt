/*
 * Renders the bill screen in one of two modes fixed at construction by a remote flag. In PDF-only
 * mode it observes the invoice PDF through a forever-observer that it detaches itself, and it
 * hides system bars between onStart and onStop. In the other mode it observes invoice state and
 * collects payment and subscription flows. The two flows share Ref holders so each collector sees
 * what the other last stored. In both modes a pay-now state is merged from several LiveData
 * sources, and the companion functions turn an invoice plus per-line charges into views, with
 * mapChargesToLines ordering the lines before bindInvoice fills totals, dates and one row per line
 * through bindLineItems.
 */
package com.albebex.wireless.boostone.ui.screens.invoice

import account.AccountService
import accountdata.AccountServiceImpl
import analytics.AnalyticsTracker
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import bill.InvoiceFragmentAction
import bill.InvoiceObserver
import bill.InvoiceStatusCollector
import bill.InvoiceViewModel
import bill.PayNowSourceObserver
import bill.PayNowUpdater
import bill.SectionToggleListener
import collectors.PaymentEventCollector
import com.albebex.wireless.boostone.domain.model.subscription.Subscription
import com.albebex.wireless.boostone.ui.ViewUtils
import databinding.InvoiceBinding
import databinding.LineItemBinding
import dates.DateParser
import features.FeatureFlags
import flowops.PaymentEventFlow
import flowops.PaymentStatusAction
import flowutil.FlowCollection
import formatting.NumberFormatter
import insets.WindowInsetsHelper
import insets.WindowInsetsHelperApi20
import insets.WindowInsetsHelperApi30
import keyboard.KeyboardController
import kotlin.jvm.internal.Ref
import model.Invoice
import model.LineCharges
import observers.LiveDataObserver
import params.EventParams
import payment.PaymentViewModel
import sources.InvoiceSourceObserver
import tracking.ScreenName
import views.ViewFinder
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

class InvoiceFragment : Fragment() {
    var lastPaymentResult: Boolean? = null
    var lastPaymentTime: Long? = null
    var paymentLogged: Boolean = false
    /**
     * Gate for bindInvoice: while it is true, bindInvoice leaves every view untouched.
     */
    var invoiceBound: Boolean = false
    /**
     * Stays null outside PDF-only mode, and in that case onDestroyView has nothing to detach.
     */
    var pdfObserver: InvoiceObserver? = null

    /**
     * SYNCHRONIZED lazies resolve once, under a lock, on first access. Each value is typed Any?
     * and is cast where it is used, so a value of the wrong type only fails with
     * ClassCastException at that point.
     */
    val analyticsLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, InvoiceFragmentAction(this, 6))
    val accountLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, InvoiceFragmentAction(this, 7))
    val featureFlagsLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, InvoiceFragmentAction(this, 8))
    /**
     * The view model lazies use NONE, which skips locking, so their first read must come from a
     * single thread.
     */
    val sharedViewModelLazy: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.NONE, ScopedViewModelFactory(23, this, InvoiceFragmentAction(this, 4)))
    val paymentViewModelLazy: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.NONE, ScopedViewModelFactory(24, this, InvoiceFragmentAction(this, 5)))
    val invoiceViewModelLazy: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.NONE, ScopedViewModelFactory(25, this, InvoiceFragmentAction(this, 9)))

    /**
     * Evaluated once while the fragment is constructed, which resolves featureFlagsLazy early. It
     * must stay declared after featureFlagsLazy, because Kotlin runs property initializers in
     * declaration order and would otherwise read a null field. The mode it picks also drives
     * onStart and onStop.
     */
    val isPdfOnly: Boolean =
        (featureFlagsLazy.value as FeatureFlags).remoteConfig.isEnabled("my_bill_pdf_only")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = InvoiceBinding.inflate(layoutInflater)

        // PDF-only mode: a toolbar with one action, a visible PDF loading view, and the breakdown
        // layout left in its inflated state.
        if (isPdfOnly) {
            ViewUtils.setupToolbar(
                this,
                binding.toolbar,
                listOf(Pair(2131231155, InvoiceFragmentAction(this, 3))),
                null,
                22
            )
            binding.pdfLoading.root.visibility = View.VISIBLE
            // Kept so that onDestroyView can remove this observer again
            val observer = InvoiceObserver(this, binding, 2)
            // Unlike the observe calls below, this one has no lifecycle owner, so it keeps
            // receiving values while the fragment is stopped. The wrapped observer also holds this
            // binding until it is removed.
            invoiceViewModel().invoicePdf.observeForever(LiveDataObserver(11, observer))
            pdfObserver = observer
        } else {
            binding.billLayout.visibility = View.VISIBLE
            // Breakdown mode: invoice state is delivered only while the view lifecycle is at least
            // started, and delivery ends when the view is destroyed.
            invoiceViewModel().invoiceState.observe(
                viewLifecycleOwner,
                LiveDataObserver(11, InvoiceObserver(binding, this))
            )

            // Shared between the payment and the status collectors
            val paymentState = Ref.ObjectRef<Any?>()
            val statusState = Ref.ObjectRef<Any?>()
            FlowCollection.collectWithLifecycle(
                (paymentViewModelLazy.value as PaymentViewModel).paymentEvents,
                viewLifecycleOwner,
                PaymentEventCollector(paymentState, statusState, this, binding, 4)
            )
            // Both collectors get the same two Ref holders, so each can read the value the other
            // stored last.
            FlowCollection.collectWithLifecycle(
                invoiceViewModel().subscriptionStatus,
                viewLifecycleOwner,
                InvoiceStatusCollector(this, binding, paymentState, statusState)
            )
        }

        // The pay-now block runs in both modes. It merges up to three sources into one value, and
        // that value is rendered by InvoiceObserver(this, binding, 0).
        if ((featureFlagsLazy.value as FeatureFlags).remoteConfig.isEnabled("pay_now_enabled")) {
            val viewModel = invoiceViewModel()
            val payNowState = MediatorLiveData<Any?>()
            // Read again from the view model's flags rather than from isPdfOnly. It decides
            // whether the invoicePdf source is added below.
            val pdfOnly = viewModel.featureFlags.remoteConfig.isEnabled("my_bill_pdf_only")
            val pdfReady = Ref.ObjectRef<Boolean?>()
            // false marks a PDF still awaited. null is used when no PDF source is added, so in
            // that case the holder is never written by a source.
            pdfReady.element = if (pdfOnly) false else null
            val latestInvoice = Ref.ObjectRef<Any?>()
            val invoiceLoaded = Ref.ObjectRef<Any?>()
            val latestStatus = Ref.ObjectRef<Any?>()
            // The updater receives every Ref holder that the source observers below are also
            // given, so these holders are how it sees the latest source values.
            val updater = PayNowUpdater(latestStatus, latestInvoice, payNowState, pdfReady, viewModel, invoiceLoaded)
            if (pdfOnly) {
                payNowState.addSource(
                    viewModel.invoicePdf,
                    LiveDataObserver(12, PayNowSourceObserver(pdfReady, updater, 0))
                )
            }
            // asLiveData turns the subscription flow into LiveData. Like every MediatorLiveData
            // source, it only delivers while payNowState has an active observer.
            payNowState.addSource(
                viewModel.subscriptionStatus.asLiveData(),
                LiveDataObserver(12, PayNowSourceObserver(latestStatus, updater, 1))
            )
            payNowState.addSource(
                viewModel.invoiceState,
                LiveDataObserver(12, InvoiceSourceObserver(latestInvoice, invoiceLoaded, updater, 10))
            )
            // distinctUntilChanged drops a value that equals the previous one, so recomputing the
            // same pay-now state does not redraw. Observing with the view lifecycle is what
            // activates all of the sources above.
            payNowState.distinctUntilChanged().observe(
                viewLifecycleOwner,
                LiveDataObserver(11, InvoiceObserver(this, binding, 0))
            )
        }

        // Runs in both modes, so in breakdown mode paymentEvents is collected twice: once above
        // and once here through PaymentEventFlow.
        val paymentViewModel = paymentViewModelLazy.value as PaymentViewModel
        FlowCollection.collectWithLifecycle(
            PaymentEventFlow(paymentViewModel.paymentEvents, 4),
            viewLifecycleOwner,
            PaymentStatusAction(19, this, binding)
        )

        // Null messages are skipped. Any other value is shown through toString as a short toast,
        // once per emission.
        invoiceViewModel().message.observe(viewLifecycleOwner, LiveDataObserver(11) { message: Any? ->
            if (message != null) {
                Toast.makeText(requireContext(), message.toString(), Toast.LENGTH_SHORT).show()
            }
        })

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val observer = pdfObserver
        // pdfObserver is only set in PDF-only mode, so in breakdown mode nothing is removed here.
        if (observer != null) {
            invoiceViewModel().invoicePdf.removeObserver(LiveDataObserver(11, observer))
        }
    }

    override fun onStart() {
        super.onStart()
        if (isPdfOnly) {
            val activity = activity
            if (activity != null) {
                val window = activity.window
                val keyboard = KeyboardController(activity.window.decorView)
                val controller: WindowInsetsHelper
                // A new insets helper is built on every start. On API 30 and above it uses the
                // window's insets controller, and below that the window-based helper.
                if (Build.VERSION.SDK_INT >= 30) {
                    val api30 = WindowInsetsHelperApi30(window.insetsController, keyboard)
                    controller = api30
                    // The API 30 helper also needs the window assigned after it is constructed.
                    api30.window = window
                } else {
                    controller = WindowInsetsHelperApi20(window, keyboard)
                }
                // Bars of type 2 stay hidden until onStop shows them again
                controller.hide(2)
                controller.applySystemBarsBehavior()
            }
        }
        // Logged on every start, so each return to the screen counts again.
        analytics().trackScreen(ScreenName.MyBill, null)
    }

    override fun onStop() {
        super.onStop()
        if (isPdfOnly) {
            val activity = activity
            if (activity != null) {
                val window = activity.window
                val keyboard = KeyboardController(activity.window.decorView)
                val controller: WindowInsetsHelper
                if (Build.VERSION.SDK_INT >= 30) {
                    val api30 = WindowInsetsHelperApi30(window.insetsController, keyboard)
                    controller = api30
                    api30.window = window
                } else {
                    controller = WindowInsetsHelperApi20(window, keyboard)
                }
                // Shows again the same bar type that onStart hid, using a freshly built helper
                // chosen by the same API check.
                controller.show(2)
            }
        }
        // Cleared on every stop, so the first bindInvoice call after the fragment starts again
        // rebuilds the views.
        invoiceBound = false
    }

    /**
     * Casts the lazily resolved value. A service of any other type fails here with
     * ClassCastException, and analytics() and invoiceViewModel() behave the same way.
     */
    fun account(): AccountService {
        return accountLazy.value as AccountService
    }

    fun analytics(): AnalyticsTracker {
        return analyticsLazy.value as AnalyticsTracker
    }

    fun invoiceViewModel(): InvoiceViewModel {
        return invoiceViewModelLazy.value as InvoiceViewModel
    }

    /**
     * Maps the payment type code to a method name: PAY gives credit_card, PYPL gives paypal, and
     * any other value, null included, gives an empty string. When s is true, only amount and
     * method are logged.
     */
    fun logPaymentResult(s: Boolean, da: Double, reason: String?, paymentType: String?) {
        val method = if (paymentType == "PAY") {
            "credit_card"
        } else if (paymentType == "PYPL") {
            "paypal"
        } else {
            ""
        }
        if (s) {
            analytics().logEvent(
                "payment_success",
                EventParams.build(Pair("amount", da), Pair("method", method))
            )
        } else {
            // A failure also logs both account statuses, which requires account() to be an
            // AccountServiceImpl, and the reason, which falls back to No reason found when null.
            analytics().logEvent(
                "payment_failure",
                EventParams.build(
                    Pair("amount", da),
                    Pair("method", method),
                    Pair("tucows_status", (account() as AccountServiceImpl).getTucowsStatus()),
                    Pair("subscription_status", (account() as AccountServiceImpl).getSubscriptionStatus()),
                    Pair("reason", reason ?: "No reason found")
                )
            )
        }
    }

    /**
     * Replaces the container's children with one inflated row per pair, so an empty list leaves
     * the container empty. Each amount uses the US locale with two decimals: 12.5 gives $12.50, or
     * -$12.50 when isCredit is true.
     */
    fun bindLineItems(container: LinearLayout, items: ArrayList<Pair<String?, Double?>>, isCredit: Boolean) {
        container.removeAllViews()
        for (item in items) {
            val view = layoutInflater.inflate(2131558721, container, false)
            container.addView(view)
            // missingId records which lookup is in progress, so the exception names the absent
            // view: the first id if the label was not found, the second if only the amount was
            // missing.
            var missingId = 2131363392
            val label = ViewFinder.findChildViewById(2131363392, view) as TextView?
            if (label != null) {
                missingId = 2131363528
                val amount = ViewFinder.findChildViewById(2131363528, view) as TextView?
                if (amount != null) {
                    label.text = item.first
                    val format = if (isCredit) "-$%.2f" else "$%.2f"
                    amount.text = String.format(Locale.US, format, item.second)
                    // continue skips the throw below, which is reached only when one of the two
                    // lookups returned null.
                    continue
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    /**
     * With autopay on, both status cards show with their messages and the bill details are hidden.
     * With it off, only the visibilities flip, and the earlier icons and text stay in the now
     * hidden cards.
     */
    fun bindAutoPayViews(binding: InvoiceBinding, isAutopayEnable: Boolean) {
        binding.secondaryStatusCard.visibility = if (isAutopayEnable) View.VISIBLE else View.GONE
        binding.statusCard.visibility = if (isAutopayEnable) View.VISIBLE else View.GONE
        binding.billDetails.visibility = if (!isAutopayEnable) View.VISIBLE else View.GONE
        if (isAutopayEnable) {
            binding.secondaryStatusIcon.setImageResource(2131231103)
            binding.secondaryStatusMessage.text = getString(2132017486)
            binding.statusIcon.setImageResource(2131231103)
            binding.statusMessage.text = getString(2132017487)
        }
    }

    /**
     * Same pattern with a single status card: paid shows the card and its message and hides the
     * details, while unpaid only flips visibility.
     */
    fun bindCardViews(binding: InvoiceBinding, iPaid: Boolean) {
        binding.statusCard.visibility = if (iPaid) View.VISIBLE else View.GONE
        binding.billDetails.visibility = if (!iPaid) View.VISIBLE else View.GONE
        if (iPaid) {
            binding.statusIcon.setImageResource(2131231103)
            binding.statusMessage.text = getString(2132018148)
        }
    }

    companion object {
        @JvmStatic
        fun logBillApiFailure(fragment: InvoiceFragment, reason: String) {
            fragment.analytics().logEvent(
                "bill_api_failure",
                EventParams.build(
                    Pair("tucows_status", (fragment.account() as AccountServiceImpl).getTucowsStatus()),
                    Pair("subscription_status", (fragment.account() as AccountServiceImpl).getSubscriptionStatus()),
                    Pair("reason", reason)
                )
            )
        }

        // Keeps only the charges of known lines, in subscription order, and stamps each with its line number
        @JvmStatic
        fun mapChargesToLines(
            fragment: InvoiceFragment,
            charges: Map<String, LineCharges>,
            subscriptions: ArrayList<Subscription>
        ): LinkedHashMap<String, LineCharges> {
            // Insertion order follows subscriptions, not charges. A subscription with no phone
            // number or no entry in charges is dropped, and so is any charge for a number that no
            // subscription lists.
            val result = LinkedHashMap<String, LineCharges>()
            for (subscription in subscriptions) {
                val lineId = subscription.phoneNumber
                if (lineId != null) {
                    val lineCharges = charges[lineId]
                    if (lineCharges != null) {
                        // Mutates the LineCharges object from the input map, so the caller's map
                        // sees the new lineNumber too. When two subscriptions share a number, the
                        // later lineNumber wins, while the entry keeps its first position in the
                        // LinkedHashMap.
                        lineCharges.lineNumber = subscription.lineNumber
                        result[lineId] = lineCharges
                    }
                }
            }
            return result
        }

        @JvmStatic
        fun bindInvoice(
            fragment: InvoiceFragment,
            binding: InvoiceBinding,
            invoice: Invoice,
            lines: LinkedHashMap<String, LineCharges>
        ) {
            if (!fragment.invoiceBound) {
                // Swaps the loading view for the scroll content first, then fills every section in
                // one pass.
                setLoadingVisibility(binding, false)
                val locale = Locale.US
                binding.totalAmount.text = String.format(locale, "$%.2f", invoice.totalAmount)
                // A paid invoice shows amountPaid, or totalAmount when amountPaid is null; an
                // unpaid one shows amountDue. For example, paid with amountPaid null and
                // totalAmount 45.0 gives $45.00.
                val amount = if (invoice.isPaid()) {
                    invoice.amountPaid ?: invoice.totalAmount
                } else {
                    invoice.amountDue
                }
                val amountView = binding.amountDue
                amountView.text = String.format(locale, "$%.2f", amount)
                // If the due date cannot be parsed, both date views receive null text and show
                // nothing.
                val date = DateParser.parse(DateParser.defaultFormat, invoice.dueDate)
                val format: DateFormat = SimpleDateFormat("MMMM dd, yyyy", locale)
                val formattedDate = if (date != null) format.format(date) else null
                binding.dueDate.text = formattedDate
                binding.dueDateSummary.text = formattedDate

                val container = binding.lineItems
                // Clearing first stops a rebind from duplicating the line rows.
                container.removeAllViews()
                var index = 0
                for ((key, value) in lines) {
                    val itemView = fragment.layoutInflater.inflate(2131558790, container, false)
                    container.addView(itemView)
                    val item = LineItemBinding.bind(itemView)
                    // index counts from 1, so it equals size on the last row. With three lines,
                    // rows one and two keep their divider and row three hides it.
                    index++
                    val size = lines.size
                    val header = item.header
                    val title = header.title
                    title.text = fragment.getString(
                        2132017829,
                        value.lineNumber,
                        NumberFormatter.formatLineNumber(key, false)
                    )
                    // A line with no total shows $0.00.
                    val lineTotal = value.total?.amount ?: 0.0
                    val lineTotalText = String.format(Locale.US, "$%.2f", lineTotal)
                    item.lineTotal.text = lineTotalText
                    if (size == index) {
                        item.divider.visibility = View.GONE
                    }
                    // A single line is shown expanded with its summary, with no title drawables
                    // and no click handler. With several lines, each header shows its total and
                    // toggles through its own fresh BooleanRef, so expansion state is kept per
                    // header.
                    if (size == 1) {
                        title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        item.lineSummary.visibility = View.VISIBLE
                    } else {
                        header.amount.text = lineTotalText
                        header.container.setOnClickListener(
                            SectionToggleListener(Ref.BooleanRef(), fragment, header, item, 0)
                        )
                    }

                    // Rebates and discounts are collected and shown together as credits
                    val credits = ArrayList<Pair<String?, Double?>>()
                    val plans = value.plans
                    if (plans != null) {
                        fragment.bindLineItems(
                            item.planList,
                            plans.mapTo(ArrayList(plans.size)) { Pair(it.name, it.amount) },
                            false
                        )
                        // A rebate is listed only when both its name and its amount are present.
                        // The one name matched below is replaced by a string resource, and any
                        // other name is shown as it is.
                        val rebates = plans.filter { it.rebateName != null && it.rebateAmount != null }
                        credits.addAll(rebates.map { plan ->
                            val label = if (plan.rebateName == "AmazonActivationRebate") {
                                fragment.getString(2132017278)
                            } else {
                                plan.rebateName
                            }
                            Pair(label, plan.rebateAmount!!)
                        })
                    }
                    val services = value.services
                    if (services != null) {
                        fragment.bindLineItems(
                            item.serviceList,
                            services.mapTo(ArrayList(services.size)) { Pair(it.name, it.amount) },
                            false
                        )
                        // Each service that has a discount adds one credit, and every such credit
                        // uses the same label.
                        val discounted = services.filter { it.discount != null }
                        credits.addAll(discounted.map { Pair(fragment.getString(2132018164), it.discount!!) })
                    }
                    // Called even when credits is empty, which clears any earlier credit rows. The
                    // true flag prints each amount with a leading minus.
                    fragment.bindLineItems(item.creditList, credits, true)

                    val oneTimeCharges = value.oneTimeCharges
                    if (oneTimeCharges != null) {
                        fragment.bindLineItems(
                            item.oneTimeChargeList,
                            oneTimeCharges.mapTo(ArrayList(oneTimeCharges.size)) { Pair(it.name, it.amount) },
                            false
                        )
                    }
                    val otherCharges = value.otherCharges
                    if (otherCharges != null) {
                        fragment.bindLineItems(
                            item.otherChargeList,
                            otherCharges.mapTo(ArrayList(otherCharges.size)) { Pair(it.name, it.amount) },
                            false
                        )
                    }

                    val surcharges = value.surcharges
                    if (surcharges != null) {
                        fragment.bindLineItems(
                            item.surchargeList,
                            surcharges.mapTo(ArrayList(surcharges.size)) { Pair(it.name, it.amount) },
                            false
                        )
                        val surchargeHeader = item.surchargeHeader
                        surchargeHeader.title.text = fragment.getString(2132018341)
                        // The header total is the plain sum of the listed amounts, so 1.25 and
                        // 0.75 give $2.00. An empty list keeps the section and shows $0.00, while
                        // a null list hides the whole section.
                        var surchargeTotal = 0.0
                        for (charge in surcharges) {
                            surchargeTotal += charge.amount
                        }
                        surchargeHeader.amount.text = String.format(Locale.US, "$%.2f", surchargeTotal)
                        surchargeHeader.container.setOnClickListener(
                            SectionToggleListener(Ref.BooleanRef(), fragment, surchargeHeader, item, 1)
                        )
                    } else {
                        item.surchargeSection.visibility = View.GONE
                    }

                    val taxes = value.taxes
                    if (taxes != null) {
                        fragment.bindLineItems(
                            item.taxList,
                            taxes.mapTo(ArrayList(taxes.size)) { Pair(it.name, it.amount) },
                            false
                        )
                        val taxHeader = item.taxHeader
                        taxHeader.title.text = fragment.getString(2132018349)
                        // Taxes follow the surcharge pattern, with their own header, total and
                        // toggle index.
                        var taxTotal = 0.0
                        for (charge in taxes) {
                            taxTotal += charge.amount
                        }
                        taxHeader.amount.text = String.format(Locale.US, "$%.2f", taxTotal)
                        taxHeader.container.setOnClickListener(
                            SectionToggleListener(Ref.BooleanRef(), fragment, taxHeader, item, 2)
                        )
                    } else {
                        item.taxSection.visibility = View.GONE
                    }
                }

                // Compared case-insensitively, so any casing of DELINQUENT switches the label text
                // and colours both the label and the amount.
                val isDelinquent = (fragment.account() as AccountServiceImpl).getTucowsStatus()
                    .equals("DELINQUENT", ignoreCase = true)
                val amountLabel = binding.amountLabel
                if (isDelinquent) {
                    amountLabel.text = fragment.getString(2132017287)
                    ViewUtils.setTextColorRes(amountLabel, 2131099792)
                    ViewUtils.setTextColorRes(amountView, 2131099792)
                }
                val accountName = invoice.billingAccount.displayName()
                // A null display name empties the field instead of showing null.
                binding.accountName.text = accountName ?: ""
                if (!isDelinquent) {
                    // Outside the delinquent case, the label text depends only on whether the
                    // invoice is paid.
                    amountLabel.text = fragment.getString(if (invoice.isPaid()) 2132018365 else 2132018363)
                }
                val credit = invoice.credit
                // The credit row appears only when the credit is non-null and non-zero; for
                // example, 5.0 shows -$5.00.
                val hasCredit = credit != null && credit != 0.0
                binding.creditRow.visibility = if (hasCredit) View.VISIBLE else View.GONE
                if (hasCredit) {
                    binding.creditAmount.text = String.format(Locale.US, "-$%.2f", credit)
                }
                return
            }
        }

        @JvmStatic
        fun bindLoadingState(fragment: InvoiceFragment, binding: InvoiceBinding, isLoading: Boolean) {
            // The status card and the bill details always take opposite visibilities. Only the
            // loading case sets the icon and the message.
            binding.statusCard.visibility = if (isLoading) View.VISIBLE else View.GONE
            binding.billDetails.visibility = if (!isLoading) View.VISIBLE else View.GONE
            if (isLoading) {
                binding.statusIcon.setImageResource(2131231148)
                binding.statusMessage.text = fragment.getString(2132018144)
            }
        }

        @JvmStatic
        fun setLoadingVisibility(binding: InvoiceBinding, isLoading: Boolean) {
            // After each call exactly one of the scroll content and the loading container is
            // visible.
            binding.contentScroll.visibility = if (!isLoading) View.VISIBLE else View.GONE
            binding.loading.container.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }
}
