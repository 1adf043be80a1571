package com.albebex.wireless.myaccountfoundation.activities

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import ba.AutopayStatus
import com.albebex.wireless.boostone.R
import com.albebex.wireless.myaccountfoundation.model.PaymentMethodsDO
import databinding.ActivityLegacyManageAutopayBinding

/**
 * Base of the legacy autopay screen: whether autopay is on, the saved method it charges (or would charge), and the
 * button that turns it on or off; its subclass loads them and handles the clicks of the button and of the method.
 */
abstract class ManageAutopay : AppCompatActivity() {

    lateinit var binding: ActivityLegacyManageAutopayBinding

    var hostActivity: Activity? = null

    var tenant: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLegacyManageAutopayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.manageAutopayButton.setOnClickListener(::onAutopayClick)
        binding.paymentLnr.setOnClickListener(::onAutopayClick)
    }

    abstract fun onAutopayClick(view: View)

    fun setProgressVisible(visible: Boolean) {
        binding.progressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun showError(show: Boolean) {
        binding.errorText.visibility = if (show) View.VISIBLE else View.GONE
        setProgressVisible(false)
    }

    /** Shows whether autopay is on and what the button does. */
    fun updateAutopayView(status: AutopayStatus, @Suppress("UNUSED_PARAMETER") noPayments: Boolean) {
        binding.autopayStatusText.text = getString(if (status.autopayEnabled) R.string.legacy_autopay_on else R.string.legacy_autopay_off)
        binding.autopayButton.text = getString(if (status.autopayEnabled) R.string.legacy_turn_off_autopay else R.string.setup_auto_pay)
        binding.errorText.visibility = View.GONE
        setProgressVisible(false)
    }

    /** Shows the first saved method as the one autopay would charge. */
    fun setupPaymentMethods(paymentMethods: PaymentMethodsDO) {
        val method = paymentMethods.savedPaymentMethods.firstOrNull()
        binding.paymentMethodText.text = method?.let { it.brand + " " + getString(R.string.last_four_digits, it.lastFourDigits) }.orEmpty()
    }

    /** Without a saved method the button first leads to adding one. */
    fun updatePaymentMethods(paymentMethods: PaymentMethodsDO) {
        if (paymentMethods.savedPaymentMethods.isEmpty()) binding.autopayButton.text = getString(R.string.add_payment)
    }

    /** Shows that the change to autopay is being sent. */
    fun updateAutopay(@Suppress("UNUSED_PARAMETER") disabled: Boolean) = setProgressVisible(true)
}
