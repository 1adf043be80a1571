/*
 * Shows a prepaid bill screen with collapsible sections, navigation rows and a payment section
 * that is built from two independent sources. Saved payment methods come from a LiveData on
 * WalletHolder, and bill details come from a Flow on BillViewModel. Each source's latest value is
 * kept in a local, and the payment section is bound only after both have arrived, by whichever
 * arrives second. bindPaymentMethods picks one of three layouts (no methods, no default, default)
 * and wires the pay button, and showPaymentMethodOptions opens a choice sheet. A failed bill load
 * is logged as an analytics event.
 */
package com.albebex.wireless.boostone.ui.screens.bill

import account.UserSession
import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import billing.BillViewModel
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.domain.model.paymentmethod.PaymentMethod
import com.albebex.wireless.boostone.model.bill.BillDetails
import com.albebex.wireless.boostone.ui.screens.partialpayment.PartialPaymentBottomSheet
import com.albebex.wireless.boostone.ui.setupToolbar
import common.applyWindowInsets
import common.expiryDateFormat
import common.parseDate
import databinding.PrepaidBillBinding
import extensions.collectWithLifecycle
import extensions.formatAmount
import extensions.showAddPaymentMethodSheet
import extensions.showPaymentMethodChoiceSheet
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import payment.BillState
import session.SessionHolder
import utils.isNotExpired
import utils.navigateTo
import wallet.WalletHolder

class PrepaidBillFragment : Fragment(R.layout.prepaid_bill) {

    private val billState: SessionHolder by inject()
    private val analyticsTracker: AnalyticsTracker by inject()

    private val paymentViewModel: WalletHolder by viewModel()
    private val billViewModel: BillViewModel by viewModel()

    override fun onResume() {
        super.onResume()
        val owner = PartialPaymentBottomSheet.Owner.BILL_DETAIL
        // If the partial payment sheet was left pending for this screen and has not yet been
        // reopened, navigating again with the REOPEN_FOR_OWNER argument brings it back when the
        // user returns here; any other owner leaves this screen alone.
        if (PartialPaymentBottomSheet.pendingReopenOwner == owner && !PartialPaymentBottomSheet.isReopened) {
            navigateTo(2131362713, bundleOf("REOPEN_FOR_OWNER" to owner))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = PrepaidBillBinding.bind(view)

        // Latest values of both sources, so whichever arrives second can bind the payment section
        var paymentState: BillState? = null
        var billDetails: BillDetails? = null

        setupToolbar(binding.includeToolbar)
        binding.root.applyWindowInsets()

        binding.rlPaymentHistory.setOnClickListener {
            findNavController().navigate(
                BillDetailFragmentDirections.actionBillDetailFragmentToPaymentHistoryFragment()
            )
        }

        binding.includeDownloadStatementRow.root.setOnClickListener {
            findNavController().navigate(
                BillDetailFragmentDirections.actionBillDetailFragmentToPrepaidPendingPaymentDetailFragment()
            )
        }

        // Each section's expanded flag lives only in this view's listener closure, so every new
        // view starts collapsed, with the arrow at 0 degrees; a tap flips the flag and turns the
        // arrow to 180 degrees.
        var isDueExpanded = false
        binding.clBillDetailDue.setOnClickListener {
            isDueExpanded = !isDueExpanded
            binding.llBillDetailDue.visibility = if (isDueExpanded) View.VISIBLE else View.GONE
            binding.ivBillDetailDue.rotation = if (isDueExpanded) 180f else 0f
        }

        var isServiceExpanded = false
        binding.clBillDetailService.setOnClickListener {
            isServiceExpanded = !isServiceExpanded
            binding.llBillDetailService.visibility = if (isServiceExpanded) View.VISIBLE else View.GONE
            binding.ivBillDetailService.rotation = if (isServiceExpanded) 180f else 0f
        }

        var isPaymentExpanded = false
        binding.clBillDetailPayment.setOnClickListener {
            isPaymentExpanded = !isPaymentExpanded
            binding.llBillDetailPayment.visibility = if (isPaymentExpanded) View.VISIBLE else View.GONE
            binding.ivBillDetailPayment.rotation = if (isPaymentExpanded) 180f else 0f
        }

        // Always stores the state, but skips binding until bill details exist, because the pay
        // button text and the choice sheet need the autopay flag and the amount due.
        paymentViewModel.paymentMethodsState.observe(viewLifecycleOwner) { state ->
            paymentState = state
            val details = billDetails ?: return@observe
            bindPaymentMethods(binding, state, details.autopayEnabled == true, details.amountDue)
        }

        // Only a success updates the details and binds; a failure is logged and leaves anything
        // already shown in place. A null autopayEnabled counts as false.
        billViewModel.billDetails().collectWithLifecycle(viewLifecycleOwner) { result ->
            result.onSuccess { details ->
                billDetails = details
                bindAutopayDiscount(binding, details, details.autopayEnabled == true)
                paymentState?.let { bindPaymentMethods(binding, it, details.autopayEnabled == true, details.amountDue) }
            }.onFailure {
                logBillApiFailure(it.message)
            }
        }

        billViewModel.loadingState.collectWithLifecycle(viewLifecycleOwner) { isLoading ->
            binding.shimmerBillDetails.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }

    /**
     * Can run many times, once for each update from either source, so every view it touches is set
     * again each time and each click listener is replaced rather than added.
     */
    private fun bindPaymentMethods(
        binding: PrepaidBillBinding,
        state: BillState,
        isAutopay: Boolean,
        amount: Double
    ) {
        val methods = state.paymentMethods
        val isEmpty = methods.isEmpty()

        binding.clPendingPayment.visibility = View.GONE
        binding.llSavePaymentMethod.visibility = if (!isEmpty) View.VISIBLE else View.GONE
        binding.clSavePaymentCard.visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding.btnPayNow.visibility = View.VISIBLE
        binding.btnPayNow.isEnabled = true

        val hasDefault = state.hasDefaultMethod
        // With methods but no default the saved row is hidden and the chooser row is shown; in
        // every other case, including no methods at all, it is the other way round.
        binding.rlSavedPaymentMethod.visibility = if (!isEmpty && !hasDefault) View.GONE else View.VISIBLE
        binding.rlChoosePaymentMethod.visibility = if (!isEmpty && !hasDefault) View.VISIBLE else View.GONE

        if (isEmpty) {
            binding.btnPayNow.text = getString(2132017260)
            binding.tvPaymentMethod.text = getString(2132017655)
            binding.btnPayNow.setOnClickListener {
                findNavController().navigate(
                    BillDetailFragmentDirections.actionBillDetailFragmentToAddNewPayment()
                )
            }
            // Returning here leaves the pay button opening the add payment screen, and the
            // checkbox and mask views are left untouched.
            return
        }

        binding.btnPayNow.text = getString(if (isAutopay) 2132017245 else 2132017870)
        binding.btnPayNow.setOnClickListener {
            findNavController().navigate(
                BillDetailFragmentDirections.actionBillDetailFragmentToPartialPaymentBottomSheet(
                    owner = PartialPaymentBottomSheet.Owner.BILL_DETAIL
                )
            )
        }

        if (!hasDefault) {
            // Unchecking happens before the new listener is set, so this reset cannot open the
            // options sheet; only a later check by the user does.
            binding.cbSaveCard.isChecked = false
            binding.tvPaymentMethod.text = getString(2132017655)

            binding.labelBankCards.setOnClickListener {
                showPaymentMethodOptions(binding, methods, amount)
            }
            binding.cbSaveCard.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    showPaymentMethodOptions(binding, methods, amount)
                }
            }
            return
        }

        binding.tvPaymentMethod.text = getString(2132018044)

        // Relies on hasDefaultMethod being true only when at least one method is flagged default,
        // because first throws when nothing matches; if several are flagged, the earliest in the
        // list wins.
        val defaultPm = methods.first { it.default }
        val paymentMethodType = defaultPm.paymentMethodType

        // Only the two type codes are handled; for any other type the mask text stays as it was.
        if (paymentMethodType == "PYPL") {
            binding.tvPaymentMethodMask.text = getString(2132018149)
        } else if (paymentMethodType == "PAY") {
            val paymentMethodMask = String.format(getString(2132017821), defaultPm.mask)
            binding.tvPaymentMethodMask.text = defaultPm.cardType + " " + paymentMethodMask

            val expirationDate = defaultPm.expirationDate
            // A missing or unparseable expiry date changes nothing, so tvExpired keeps whatever
            // visibility it had before.
            if (expirationDate != null) {
                val pmExpirationDate = parseDate(expiryDateFormat, expirationDate)
                if (pmExpirationDate != null) {
                    if (!pmExpirationDate.isNotExpired()) {
                        binding.tvExpired.visibility = View.VISIBLE
                        binding.ivPaymentExpired.setImageDrawable(
                            AppCompatResources.getDrawable(requireContext(), 2131231061)
                        )
                        binding.tvPaymentExpired.text = getString(2132017707, expirationDate)
                        binding.tvPaymentExpired.setTextColor(
                            ContextCompat.getColor(requireContext(), 2131099702)
                        )
                    } else {
                        binding.tvExpired.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * The discount text is set even when the discount does not apply. The pending row shows only
     * when all three hold: autopay is on, the discount is above zero and the pending flag is true.
     * For example, autopay on, discount 5.0 and pending true shows the row, while a discount of
     * 0.0 hides it. A null pending flag counts as false.
     */
    private fun bindAutopayDiscount(
        binding: PrepaidBillBinding,
        details: BillDetails,
        isAutopay: Boolean
    ) {
        val discount = details.discount
        val isDiscountPending = details.autopayDiscountPending ?: false
        val hasDiscount = isAutopay && discount > 0.0
        binding.tvAutopayDiscount.text = getString(2132017428, formatAmount(discount))
        binding.llAutopayDiscountPending.visibility =
            if (!hasDiscount || !isDiscountPending) View.GONE else View.VISIBLE
    }

    /**
     * Sends the failure reason, which may be null, together with two status values read from the
     * injected session, under the event name bill_api_failure.
     */
    private fun logBillApiFailure(reason: String?) {
        val bundle = Bundle()
        bundle.putString("tucows_status", (billState as UserSession).tucowsStatus())
        bundle.putString("subscription_status", (billState as UserSession).subscriptionStatus())
        bundle.putString("reason", reason)
        analyticsTracker.logEvent("bill_api_failure", bundle)
    }

    /**
     * The label comes from the first method in the list, not from a default one. A card type
     * "Visa" with mask "1234" gives "Visa ...1234". An empty list gives a null label, and then the
     * add payment sheet is shown in place of the choice sheet.
     */
    fun showPaymentMethodOptions(
        binding: PrepaidBillBinding,
        methods: List<PaymentMethod>,
        amount: Double
    ) {
        val firstPm = methods.firstOrNull()
        val defaultLabel = firstPm?.let { pm -> pm.cardType + " ..." + pm.mask }

        if (defaultLabel != null && !defaultLabel.isBlank()) {
            showPaymentMethodChoiceSheet(
                requireActivity(),
                amount,
                defaultLabel,
                {
                    findNavController().navigate(
                        BillDetailFragmentDirections.actionBillDetailFragmentToPartialPaymentBottomSheet(
                            owner = PartialPaymentBottomSheet.Owner.BILL_DETAIL
                        )
                    )
                },
                { binding.cbSaveCard.isChecked = false }
            )
        } else {
            showAddPaymentMethodSheet(requireActivity(), amount) {
                findNavController().navigate(
                    BillDetailFragmentDirections.actionBillDetailFragmentToAddNewPayment()
                )
            }
        }
    }
}
