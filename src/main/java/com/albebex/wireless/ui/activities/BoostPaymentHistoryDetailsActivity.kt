/*
 * Shows the details of one payment-history entry, building on the base
 * PaymentHistoryDetailsActivity. An optional URL extra is read before the base onCreate; when it
 * is present, bill details are loaded through a BillViewModel whose state goes to
 * BillStateObserver. The payment-details live data then drives the screen. A successful CHARGE
 * item fills the tax, surcharge and bill-breakdown lists, the date and the amounts, while a
 * PAYMENT item shows a recharge layout with the card's last four digits. A null item or a failure
 * shows the error state, and ViewModelSupplier builds the view model lazily from the activity's
 * store.
 */
package com.albebex.wireless.ui.activities

import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import a0.ViewModelProviderHelper
import ae.KoinContext
import ba.PaymentHistoryItem
import com.albebex.wireless.boostone.R
import com.albebex.wireless.myaccountfoundation.activities.PaymentHistoryDetailsActivity
import com.albebex.wireless.network.NetworkResult
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.TimeZone
import la.BillStateObserver
import la.BillViewModelSupplier
import ra.BillViewModel
import ra.PaymentDetailsViewModel
import x7.DateFormats
import z9.BillBreakdownAdapter
import z9.SurchargeBreakdownAdapter
import z9.TaxBreakdownAdapter

class BoostPaymentHistoryDetailsActivity : PaymentHistoryDetailsActivity() {

    /**
     * Stays empty when the "paymenthistoryurl" extra is absent, and onCreate then skips loading
     * bill details.
     */
    var paymentHistoryUrl: String = ""

    /**
     * Created on first access in onCreate, without synchronization; ViewModelSupplier does the
     * lookup.
     */
    private val viewModel: PaymentDetailsViewModel by lazy(LazyThreadSafetyMode.NONE, ViewModelSupplier(this))

    companion object { const val DEFAULT_INDEX = 0 }

    /**
     * @param savedInstanceState Holds the previous instance state to reconstruct the  activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate, so the field is already set while the base setup runs. If
        // the extra maps to null, toString() yields the non-empty text "null", so bill loading
        // still runs.
        if(intent.hasExtra("paymenthistoryurl")){
            paymentHistoryUrl = intent.getStringExtra("paymenthistoryurl").toString()
        }
        super.onCreate(savedInstanceState)
        if(paymentHistoryUrl.isNotEmpty()){
            // A local lazy delegate: the loadBillDetails call creates it, and BillStateObserver
            // receives this activity to handle the resulting state.
            val billViewModel: BillViewModel by lazy(LazyThreadSafetyMode.NONE, BillViewModelSupplier(this))
            billViewModel.loadBillDetails()
            billViewModel.billDetailsState.observe(this, BillStateObserver(this))
        }

        // Initialized before the observer is registered, so it runs before any payment-details
        // callback.
        DateFormats.initialize(this)
        // Only Success and Failure are handled; any other result leaves the screen as it is.
        viewModel.paymentDetails.observe(this) { value ->
            if (value is NetworkResult.Success) {
                var response: PaymentHistoryItem? = value.data
                // Without an item in the response, an error is shown
                if (response == null) {
                    showError(true)
                    return@observe
                }

                // The item type picks the layout. A type other than CHARGE or PAYMENT skips both
                // branches but still hides loading and shows the content.
                if (response!!.type == "CHARGE") {
                    binding.paymentMethodLayout.visibility = View.GONE
                    // Runs only when details is non-null; taxes and surcharges each feed their own
                    // vertical list.
                    response?.details?.apply {
                        binding.taxesRecyclerView.layoutManager = LinearLayoutManager(this@BoostPaymentHistoryDetailsActivity).apply {
                            orientation = LinearLayoutManager.VERTICAL
                        }
                        binding.taxesRecyclerView.adapter = TaxBreakdownAdapter(
                            this@BoostPaymentHistoryDetailsActivity,
                            taxes.breakdown
                        )

                        binding.surchargesRecyclerView.layoutManager = LinearLayoutManager(this@BoostPaymentHistoryDetailsActivity).apply {
                            orientation = LinearLayoutManager.VERTICAL
                        }
                        binding.surchargesRecyclerView.adapter = SurchargeBreakdownAdapter(
                            this@BoostPaymentHistoryDetailsActivity,
                            surcharges.breakdown
                        )
                    }
                    // The incoming date carries no zone, so it is parsed as UTC and then formatted
                    // in the device zone. For example, 14:30:00 UTC on a device five hours behind
                    // shows as 9:30 AM.
                    val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")

                    sdf.timeZone = TimeZone.getTimeZone("UTC")

                    val newDate = sdf.parse(response!!.date)

                    val formatter: DateFormat = SimpleDateFormat("dd MMM, h:mm aaa")
                    formatter.timeZone = TimeZone.getDefault()

                    val formattedDate = formatter.format(newDate)

                    // Date.month is zero-based and taken in the default zone, the same zone the
                    // formatter uses, so the day shown and the title month agree; a value of 2
                    // gives the title "March Payment".
                    val monthName = when (newDate.month) {
                        0 -> "January"
                        1 -> "February"
                        2 -> "March"
                        3 -> "April"
                        4 -> "May"
                        5 -> "June"
                        6 -> "July"
                        7 -> "August"
                        8 -> "September"
                        9 -> "October"
                        10 -> "November"
                        11 -> "December"
                        else -> ""
                    }
                    binding.titleText.text = "$monthName Payment"
                    binding.dateText.text = formattedDate
                    // Formatted with the default locale to two decimals, so 12.5 becomes "$12.50".
                    binding.amountText.text = "\$" + String.format("%.2f", response!!.amount!!.value)

                    // Walks the bill breakdown until it meets an item whose id is WITHOUT_TAXES or
                    // TAXES. That item swaps the list for a single "your plan" line holding the
                    // subtotal and stops the loop. Each earlier item sets the whole list as the
                    // adapter and shows it. With ids [A, TAXES], index 0 shows the list and index
                    // 1 then hides it in favour of the plan line.
                    if (billDetails.billBreakdown != null && billDetails.billBreakdown!!.isNotEmpty() && billDetails.billBreakdown?.firstOrNull() != null) {
                        for (index in billDetails.billBreakdown!!.indices) {
                            if (billDetails.billBreakdown!![index].billItemId == "WITHOUT_TAXES" || billDetails.billBreakdown!![index].billItemId == "TAXES") {
                                binding.planAmountText.visibility = View.VISIBLE
                                binding.planLabelText.visibility = View.VISIBLE

                                binding.billBreakdownRecyclerView.visibility = View.GONE

                                binding.planLabelText.text = getString(R.string.your_plan)
                                binding.planAmountText.text = "\$" + String.format("%.2f", response!!.details?.subtotal?.value)
                                break
                            } else {
                                binding.planAmountText.visibility = View.GONE
                                binding.planLabelText.visibility = View.GONE
                                binding.billBreakdownRecyclerView.visibility = View.VISIBLE

                                billDetails.billBreakdown!!.let {
                                    binding.billBreakdownRecyclerView.layoutManager = LinearLayoutManager(this).apply {
                                        orientation = LinearLayoutManager.VERTICAL
                                    }
                                    binding.billBreakdownRecyclerView.adapter = BillBreakdownAdapter(
                                        it
                                    )
                                }
                                binding.billBreakdownRecyclerView.visibility = View.VISIBLE
                            }
                        }
                    }


                    // Summary rows for a charge; the total repeats the top amount.
                    binding.totalAmountText.text = "\$" + String.format("%.2f", response!!.amount!!.value)
                    binding.subtotalText.text = "\$" + String.format("%.2f", response!!.details?.subtotal?.value)
                    binding.surchargesTotalText.text =
                        "\$" + String.format("%.2f", response!!.details?.surcharges?.total?.value)
                    binding.taxesTotalText.text = "\$" + String.format("%.2f", response!!.details?.taxes?.total?.value)
                } else if (response!!.type == "PAYMENT") {

                    // A recharge reuses the plan row to show the payment amount and hides the tax
                    // and surcharge sections.
                    val n = getString(R.string.recharge)
                    binding.titleText.text = n

                    val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")

                    sdf.timeZone = TimeZone.getTimeZone("UTC")

                    val newDate = sdf.parse(response!!.date)

                    val formatter: DateFormat = SimpleDateFormat("dd MMM, h:mm aaa")
                    formatter.timeZone = TimeZone.getDefault()

                    val formattedDate = formatter.format(newDate)

                    binding.dateText.text = formattedDate
                    binding.amountText.text = "\$" + String.format("%.2f", response!!.amount!!.value)
                    binding.planLabelText.visibility = View.VISIBLE
                    binding.planAmountText.visibility = View.VISIBLE
                    getString(R.string.recharge).also { binding.planLabelText.text = it }
                    binding.planAmountText.text = "\$" + String.format("%.2f", response!!.amount!!.value)
                    binding.taxesLayout.visibility = View.GONE
                    binding.surchargesLayout.visibility = View.GONE
                    getString(R.string.total_amount).also { binding.totalLabelText.text = it }
                    binding.totalAmountText.text = "\$" + String.format("%.2f", response!!.amount!!.value)
                    getString(R.string.paid_with).also { binding.paymentLabelText.text = it }
                    // The last_four string resource is used as a format pattern with the card's
                    // last four digits as its argument.
                    binding.lastFourText.text = String.format(
                        getString(R.string.last_four),
                        response!!.details?.paymentMethod?.lastFourDigits
                    )
                    // The payment-method row is shown only here; the CHARGE branch hides it.
                    binding.paymentMethodLayout.visibility = View.VISIBLE
                }
                // Reached after either type branch, and also for any other type, but not on the
                // null-item early return.
                binding.loadingLayout.root.visibility = View.GONE
                binding.contentLayout.visibility = View.VISIBLE
            } else if (value is NetworkResult.Failure) {
                showError(true)
            }
        }
    }

    /**
     * Used as the lazy initializer: it resolves PaymentDetailsViewModel from the activity's
     * ViewModelStore with its default creation extras and the scope that KoinContext gives for the
     * activity.
     */
    class ViewModelSupplier(private val activity: ComponentActivity) : () -> PaymentDetailsViewModel {
        override fun invoke(): PaymentDetailsViewModel {
            val viewModelStore = activity.viewModelStore
            return ViewModelProviderHelper.resolve(
                PaymentDetailsViewModel::class.java, viewModelStore, "viewModelStore", viewModelStore,
                activity.defaultViewModelCreationExtras, null, KoinContext.getScope(activity), null
            ) as PaymentDetailsViewModel
        }
    }

}
