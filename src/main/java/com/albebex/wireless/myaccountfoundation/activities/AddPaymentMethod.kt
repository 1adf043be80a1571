/*
 * Runs the legacy add-card form. The number, name and security-code listeners each recompute one
 * validity flag and then call refreshSubmitState. The expiry field gets its own watcher built with
 * this activity. A Save click rebuilds card from the form, shows progress and blocks further
 * clicks until showResult undoes that.
 */
package com.albebex.wireless.myaccountfoundation.activities

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import card.CardType
import com.albebex.wireless.boostone.R
import databinding.ActivityLegacyAddPaymentMethodBinding
import java.util.concurrent.atomic.AtomicReference
import listeners.CardSelectionListener
import payment.CardDetails
import payment.CardOption

/**
 * Base of the legacy add-card form: the card number, name, expiry ([ExpiryTextWatcher]) and security code; "Save" is
 * enabled once all four are valid and hands the typed card to its subclass (a [CardSelectionListener]).
 */
open class AddPaymentMethod : AppCompatActivity() {

    lateinit var binding: ActivityLegacyAddPaymentMethodBinding

    var instance: Activity? = null

    /** The typed card; [ExpiryTextWatcher] sets its expiry month and year. */
    var card = CardDetails("", "", "", "", "")

    var cardNumberValid = false
    var expiryValid = false
    var nameValid = false
    var cvvValid = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLegacyAddPaymentMethodBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.cardNumber.doAfterTextChanged { cardNumberValid = CardType.isValidNumber(it.toString()); refreshSubmitState() }
        binding.nameOnCard.doAfterTextChanged { nameValid = !it.isNullOrBlank(); refreshSubmitState() }
        binding.dialogBadge.securityCode.doAfterTextChanged {
            // The code's length must equal the cvvLength of the type detected from the current
            // number. It is rechecked only when the code changes, not when the number changes.
            cvvValid = it?.length == CardType.of(binding.cardNumber.text.toString()).cvvLength; refreshSubmitState()
        }
        binding.dialogBadge.expiryDate.addTextChangedListener(ExpiryTextWatcher(AtomicReference(0), this))
        binding.saveButtonLayout.setOnClickListener { view ->
            if (!view.isEnabled) return@setOnClickListener
            val number = binding.cardNumber.text.toString()
            val type = CardType.of(number)
            // Keeps the expMonth and expYear already stored on card, and takes the number,
            // security code and detected type's code from the form now.
            card = CardDetails(number, card.expMonth, card.expYear, binding.dialogBadge.securityCode.text.toString(), type.code)
            binding.progressBar.visibility = View.VISIBLE
            // Clicks stay blocked until showResult makes the button clickable again. Only a
            // subclass that implements CardSelectionListener receives the card, the option and the
            // default-checkbox state.
            binding.saveButtonLayout.isClickable = false
            (this as? CardSelectionListener)?.onCardSelected(view, card, CardOption(type.brand), binding.defaultCheckBox.isChecked)
        }
        // Save starts disabled because all four flags start false.
        updateSubmitState(false)
    }

    /**
     * For example, a valid number, name and code with expiryValid still false leave Save disabled.
     */
    private fun refreshSubmitState() = updateSubmitState(cardNumberValid && expiryValid && nameValid && cvvValid)

    fun updateSubmitState(enabled: Boolean) {
        binding.saveButtonLayout.isEnabled = enabled
    }

    /** The brand the server names a card of the card service's type [type] by. */
    fun cardBrandOf(type: String): String = CardType.entries.firstOrNull { it.code == type }?.brand ?: CardType.UNKNOWN.brand

    /**
     * Ends the sending state begun by Save: hides progress, makes Save clickable again and shows
     * the message in the light text colour on success, or the error colour otherwise.
     */
    fun showResult(success: Boolean, message: String) {
        binding.progressBar.visibility = View.GONE
        binding.saveButtonLayout.isClickable = true
        binding.resultMessageText.visibility = View.VISIBLE
        binding.resultMessageText.text = message
        binding.resultMessageText.setTextColor(getColor(if (success) R.color.text_light else R.color.error))
    }
}
