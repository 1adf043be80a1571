/*
 * Screen for turning autopay on or off and choosing the card it charges, driven by LiveData from
 * AutopayViewModel. The observer set in onCreate receives saved payment methods and preselects the
 * first one. onResume loads autopay status only while no method id is held, and that observer
 * fills in the card label and id. Picking a card goes through PaymentMethodsActivity and comes
 * back in onActivityResult. The manage button either opens that picker or saves autopayToggled
 * with the selected id.
 */
package com.albebex.wireless.ui.screens.manageautopay

import android.content.Intent
import android.os.Bundle
import android.view.View
import autopaymodels.AutopayUpdateRequest
import autopayviewmodel.AutopayPaymentObserver
import autopayviewmodel.AutopayViewModel
import com.albebex.wireless.boostone.R
import com.albebex.wireless.myaccountfoundation.activities.ManageAutopay
import com.albebex.wireless.myaccountfoundation.model.PaymentMethodsDO
import com.albebex.wireless.network.Resource
import com.albebex.wireless.ui.screens.paymentmethods.PaymentMethodsActivity
import helpers.ActivityHelper
import org.koin.androidx.viewmodel.ext.android.viewModel

class ManageAutopayActivity : ManageAutopay() {
    companion object {
        const val PAYMENT_REQUEST_CODE = 0
    }

    private val viewModel: AutopayViewModel by viewModel()
    private var paymentMethods: PaymentMethodsDO? = null
    /**
     * Sent as the enabled flag when saving. It is set to the opposite of the loaded status, so a
     * save flips autopay; it stays false until status loads.
     */
    private var autopayToggled: Boolean = false
    /**
     * An empty string means no method is chosen: onResume then loads autopay status, and the
     * manage button opens the picker instead of saving.
     */
    private var selectedPaymentMethodId: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        // Both are assigned before super.onCreate, so they already hold these values while the
        // base class sets itself up.
        instance = this
        tenant = "BOOST"

        super.onCreate(savedInstanceState)

        ActivityHelper.setup(this)

        viewModel.paymentMethodsState.observe(this) { resource ->
            if (resource is Resource.Success) {
                paymentMethods = resource.data
                resource.data.let { methods ->
                    showPaymentMethods(methods)

                    // The first saved method becomes the default selection; with no saved methods
                    // the id is cleared so the button leads to the picker.
                    if (methods.savedPaymentMethods.isNotEmpty()) {
                        selectedPaymentMethodId = methods.savedPaymentMethods[0].id
                        bindPaymentMethodsState(methods)
                    }else {
                        selectedPaymentMethodId = ""
                        bindPaymentMethodsState(methods)
                    }
                }
                setLoading(false)
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Returning from the picker with a chosen id skips this reload, so the new choice is not
        // overwritten by the stored method.
        if (selectedPaymentMethodId.isEmpty())
            observeAutopayState()
    }

    private fun observeAutopayState() {
        viewModel.loadAutopay()

        viewModel.autopayState.observe(this) { resource ->
            if (resource is Resource.Success) {
                val state = resource.data
                // When autopay is off, loading is shown and the view model is asked to refresh;
                // the card label is left as it is.
                if (!state.autopayEnabled) {
                    setLoading(true)
                    viewModel.refreshAutopay()
                } else {
                    val paymentMethod = state.paymentMethod
                    var brandName = ""

                    // Maps a one-letter brand code to a display name, e.g. "V" with last four 1234
                    // gives "Visa " followed by the last_four_digits text formatted with 1234. Any
                    // other code leaves the name blank, and the label is not changed.
                    when (paymentMethod.paymentInstrumentBrand) {
                        "A" -> brandName = "Amex"
                        "V" -> brandName = "Visa"
                        "D" -> brandName = "Discover"
                        "M" -> brandName = "Mastercard"
                    }
                    if (brandName.isNotBlank()) {
                        binding.paymentType.text = "$brandName ".plus(
                            String.format(
                                getString(R.string.last_four_digits), paymentMethod.paymentInstrumentLast4
                            )
                        )
                    }
                    selectedPaymentMethodId = state.paymentMethod.paymentInstrumentSid

                }
                // forceToggleOff is true only when payment methods have loaded and the saved list
                // is empty; if they have not loaded yet, the comparison with null gives false.
                bindAutopayState(state= state, forceToggleOff= paymentMethods?.savedPaymentMethods?.isEmpty() == true)

                bindAutopayState(state= state!!, forceToggleOff = paymentMethods?.savedPaymentMethods?.isEmpty() == true)
                // For example, a loaded enabled=true stores false, so the next save turns autopay
                // off.
                autopayToggled = !state.autopayEnabled
            }
            if (resource is Resource.Error)
                showError(true)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result with data means a card was picked; each extra is asserted non-null, so a result
        // without one of them throws. No data triggers a reload of autopay status.
        if (data != null) {
            val paymentMethodBrand = data.getStringExtra("paymentMethodBrand")!!
            val paymentMethodLastFour = data.getStringExtra("paymentMethodLastFour")!!

            binding.paymentType.text = "$paymentMethodBrand ".plus(
                String.format(
                    getString(R.string.last_four_digits), paymentMethodLastFour
                )
            )
            binding.manageAutopayButton.text = getString(R.string.setup_auto_pay)

            val paymentMethodId = data.getStringExtra("paymentMethodId")!!
            selectedPaymentMethodId = paymentMethodId
        } else{
            setLoading(true)
            viewModel.refreshAutopay()
        }

    }


    override fun onAutopayClick(view: View) {
        if (view.id == R.id.payment_lnr) {
            val intent = Intent(this, PaymentMethodsActivity::class.java)
            intent.putExtra("tenant", "BOOST")
            intent.putExtra("autopay", true)
            startActivityForResult(intent, PAYMENT_REQUEST_CODE)
        } else if (view.id == R.id.manage_autopay_button) {
            if (selectedPaymentMethodId == "") {
                val intent = Intent(this, PaymentMethodsActivity::class.java)
                intent.putExtra("tenant", "BOOST")
                intent.putExtra("autopay", true)
                startActivityForResult(intent, PAYMENT_REQUEST_CODE)
            } else {
                viewModel.saveAutopay(AutopayUpdateRequest(autopayToggled, selectedPaymentMethodId))

                val autopayPaymentObserver = AutopayPaymentObserver(this, autopayToggled)
                viewModel.saveResult.observe(
                    this,
                    autopayPaymentObserver
                )
                // The confirmation is shown right after the save is started, without waiting for
                // saveResult.
                showConfirmation(autopayToggled)
            }
        }
    }

    override fun onBackPressed() {
        // Result code 1 is set before the base class handles back, so the calling screen receives
        // it.
        setResult(1)
        super.onBackPressed()
        finish()
    }

}
