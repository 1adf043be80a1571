package com.albebex.wireless.myaccountfoundation.activities

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.albebex.wireless.boostone.R
import com.albebex.wireless.myaccountfoundation.model.PaymentMethodsDO
import databinding.ActivityLegacyPaymentMethodsBinding
import z9.SavedPaymentMethodsAdapter

/**
 * Base of the legacy saved payment methods: the list of saved methods (its subclass fills it and handles a choice),
 * the kinds of method to add, the account's funds and the message of the last change.
 */
open class PaymentMethodsActivity : AppCompatActivity() {

    lateinit var binding: ActivityLegacyPaymentMethodsBinding

    lateinit var savedPaymentMethodsAdapter: SavedPaymentMethodsAdapter

    var activity: Activity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLegacyPaymentMethodsBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /** Deletes the saved method [paymentId] (a row's "Delete"). */
    open fun deletePaymentMethod(paymentId: String) {}

    open fun onNetworkError() {}

    open fun onNetworkSuccess() {}

    fun showProgress(show: Boolean) {
        binding.progressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** Shows that a change is being sent (the list can't be used meanwhile). */
    fun showUpdating(updating: Boolean) {
        showProgress(updating)
        binding.savedPaymentMethodsList.isEnabled = !updating
    }

    fun showResultMessage(success: Boolean, message: String?) {
        showUpdating(false)
        binding.resultMessageText.visibility = View.VISIBLE
        binding.resultMessageText.text = message
        binding.resultMessageText.setTextColor(getColor(if (success) R.color.text_light else R.color.error))
    }

    fun setFunds(funds: String) {
        binding.fundsText.text = if (funds.isBlank()) "" else getString(R.string.legacy_funds, funds)
    }

    /** Makes room for the kinds of method [paymentMethods] offers to add (its subclass adds one item each). */
    fun populateCards(@Suppress("UNUSED_PARAMETER") paymentMethods: PaymentMethodsDO) {
        binding.addPaymentItemsContainer.removeAllViews()
    }
}
