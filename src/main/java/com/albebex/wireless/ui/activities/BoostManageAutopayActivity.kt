/*
 * Drives the BOOST autopay screen. On resume with no selection, it fetches the autopay status. If
 * autopay is on, it shows the current card and stores its id. If it is off, it loads the saved
 * payment methods, and the observer registered in onCreate selects the first one. The manage
 * button either opens the payment-method picker, whose result returns through onActivityResult, or
 * saves an AutopayRequest built from autopayDisabled and selectedPaymentId. Those fields and
 * paymentMethods are the shared state written by the observers and read by the click handler.
 */
package com.albebex.wireless.ui.activities

import a0.ViewModelProviderHelper
import ae.KoinContext
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import ba.AutopayRequest
import ba.AutopayStatus
import com.albebex.wireless.boostone.R
import com.albebex.wireless.myaccountfoundation.activities.ManageAutopay
import com.albebex.wireless.myaccountfoundation.model.PaymentMethodsDO
import com.albebex.wireless.myaccountfoundation.model.SavedPaymentMethod
import com.albebex.wireless.network.NetworkResult
import la.AutopayUpdateHandler
import ra.AutopayViewModel
import ra.PaymentMethodsViewModel
import x7.DateFormats

class BoostManageAutopayActivity : ManageAutopay() {
    /**
     * Set from the last successful status, where true means autopay is off. A click before any
     * status arrives uses false.
     */
    var autopayDisabled = false
    /**
     * Resolved on first access from this activity's ViewModelStore and Koin scope. The
     * unsynchronized lazy only needs to be touched from main-thread callbacks, which is how it is
     * used here.
     */
    val autopayViewModel: AutopayViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val store = viewModelStore
        val extras = defaultViewModelCreationExtras
        ViewModelProviderHelper.resolve(
            AutopayViewModel::class.java, store, "viewModelStore", store,
            extras, null, KoinContext.getScope(this), null
        ) as AutopayViewModel
    }
    /**
     * Latest successful payment-methods result. It is null until the first fetch, and
     * observeAutopayStatus reads it to detect an empty saved list.
     */
    var paymentMethods: PaymentMethodsDO? = null
    /**
     * An empty string means no selection, which onResume and onAutopayClick both test for. It is
     * filled from the status, the first saved method, or the picker result.
     */
    var selectedPaymentId = ""
    val paymentViewModel: PaymentMethodsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val store = viewModelStore
        val extras = defaultViewModelCreationExtras
        ViewModelProviderHelper.resolve(
            PaymentMethodsViewModel::class.java, store, "viewModelStore", store,
            extras, null, KoinContext.getScope(this), null
        ) as PaymentMethodsViewModel
    }

    /**
     * Removing observers before observing keeps repeated onResume calls from stacking observers
     * that would each handle every emission.
     */
    fun observeAutopayStatus() {
        autopayViewModel.fetchAutopayStatus()
        autopayViewModel.autopayStatus.removeObservers(this)
        autopayViewModel.autopayStatus.observe(this) { result ->
            if (result is NetworkResult.Success) {
                val status = result.data as AutopayStatus
                var noPayments = false
                // With autopay off there is no current card, so saved methods are loaded, and the
                // onCreate observer fills selectedPaymentId.
                if (!status.autopayEnabled) {
                    setProgressVisible(true)
                    paymentViewModel.fetchPaymentMethods()
                } else {
                    val paymentMethod = status.paymentMethod
                    // Map the card brand code to its display name
                    val brand = when (paymentMethod.paymentInstrumentBrand) {
                        "A" -> "Amex"
                        "D" -> "Discover"
                        "M" -> "Mastercard"
                        "V" -> "Visa"
                        else -> ""
                    }
                    // An unmapped code gives a blank brand and leaves the text unchanged; for
                    // example, code "X" shows nothing new, but the id is still stored below.
                    if (brand.isNotBlank()) {
                        binding.paymentMethodText.setText(
                            brand + " " + String.format(
                                getString(R.string.last_four_digits),
                                paymentMethod.paymentInstrumentLast4
                            )
                        )
                    }
                    selectedPaymentId = status.paymentMethod.paymentInstrumentSid
                }
                // noPayments becomes true only when a fetched list exists and is empty. A null
                // paymentMethods or a null list leaves it false.
                val paymentMethodsDO = paymentMethods
                if (paymentMethodsDO != null) {
                    val savedPaymentMethods = paymentMethodsDO.savedPaymentMethods
                    if (savedPaymentMethods != null && savedPaymentMethods.isEmpty()) {
                        noPayments = true
                    }
                }
                updateAutopayView(status, noPayments)
                updateAutopayView(result.data as AutopayStatus, true)
                autopayDisabled = !status.autopayEnabled
            }
            // A result that is neither Success nor Failure is ignored.
            if (result is NetworkResult.Failure) {
                showError(true)
            }
        }
    }

    /**
     * Receives the picker result started with request code 0. Neither requestCode nor resultCode
     * is checked, only whether data is present.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // With data, the chosen card is shown and becomes the selection, so the next onResume
        // skips the status reload. Without data, saved methods are reloaded instead.
        if (data != null) {
            val str = data.getStringExtra("paymentMethodBrand")!!
            val paymentMethodLastFour = data.getStringExtra("paymentMethodLastFour")!!
            binding.paymentMethodText.setText(
                str + " " + String.format(getString(R.string.last_four_digits), paymentMethodLastFour)
            )
            binding.autopayButton.setText(getString(R.string.setup_auto_pay))
            val str2 = data.getStringExtra("paymentMethodId")!!
            selectedPaymentId = str2
            return
        }
        setProgressVisible(true)
        paymentViewModel.fetchPaymentMethods()
    }

    override fun onAutopayClick(view: View) {
        when (view.id) {
            R.id.manage_autopay_button -> {
                // With no selection yet, the picker opens instead of saving, and its result
                // arrives in onActivityResult.
                if (selectedPaymentId == "") {
                    val intent = Intent(this, BoostPaymentMethodsActivity::class.java)
                    intent.putExtra("tenant", "BOOST")
                    intent.putExtra("autopay", true)
                    startActivityForResult(intent, 0)
                    return
                }
                // One snapshot of the flag feeds both the request and the update handler, so they
                // agree even if a later status changes autopayDisabled.
                val disabled = autopayDisabled
                val request = AutopayRequest(disabled, selectedPaymentId)
                autopayViewModel.saveAutopay(request)
                // Same single-observer reset as for the status LiveData.
                autopayViewModel.autopayUpdate.removeObservers(this)
                autopayViewModel.autopayUpdate.observe(this, Observer(AutopayUpdateHandler(this, disabled)))
                updateAutopay(autopayDisabled)
            }
            R.id.payment_lnr -> {
                val intent2 = Intent(this, BoostPaymentMethodsActivity::class.java)
                intent2.putExtra("tenant", "BOOST")
                intent2.putExtra("autopay", true)
                startActivityForResult(intent2, 0)
            }
        }
    }

    override fun onBackPressed() {
        // Result code 1 is set before super so the caller receives it when the activity closes.
        setResult(1)
        super.onBackPressed()
        finish()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // hostActivity and tenant are assigned before super.onCreate so they are in place while
        // the base onCreate runs.
        hostActivity = this
        tenant = "BOOST"
        super.onCreate(savedInstanceState)
        DateFormats.initialize(this)
        // Registered once for the activity's lifetime. Fetches started by observeAutopayStatus and
        // onActivityResult both land here.
        paymentViewModel.paymentMethodsResult.observe(this) { result ->
            if (result is NetworkResult.Success) {
                val data = result.data as PaymentMethodsDO
                paymentMethods = data
                setupPaymentMethods(data)
                // For example, a list of [cardA, cardB] selects cardA's id, while an empty list
                // clears the selection so the next click opens the picker.
                if (!data.savedPaymentMethods.isEmpty()) {
                    selectedPaymentId = (data.savedPaymentMethods[0] as SavedPaymentMethod).id
                    updatePaymentMethods(data)
                } else {
                    selectedPaymentId = ""
                    updatePaymentMethods(data)
                }
                // The progress shown before fetchPaymentMethods is hidden on both Success and
                // Failure.
                setProgressVisible(false)
            }
            if (result is NetworkResult.Failure) {
                setProgressVisible(false)
                showError(true)
            }
        }
    }

    public override fun onResume() {
        super.onResume()
        // Load the autopay status while no payment method is selected
        if (selectedPaymentId.length == 0) {
            observeAutopayStatus()
        }
    }

    companion object {
        @JvmField
        val INITIAL_STATE = 0
    }
}
