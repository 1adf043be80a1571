/*
 * Reads the card number or the security code after each edit and stores only its digits in the
 * view model. A number edit also re-derives the card type, the number's validity and the code's
 * allowed length. The code already typed must then be re-checked against the new brand.
 */
package addpayment

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import card.CardType
import com.albebex.wireless.boostone.ui.screens.addpaymentmethod.AddPaymentMethodFragment
import databinding.FragmentAddPaymentBinding

/** The card number ([kind] 0: its brand and check) or the security code (1: its length for the brand) as typed. */
class CardFieldTextWatcher(
    private val kind: Int,
    private val binding: FragmentAddPaymentBinding,
    private val fragment: AddPaymentMethodFragment,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        val digits = s?.filter { it.isDigit() }?.toString().orEmpty()
        if (kind == 0) {
            fragment.viewModel.cardNumber = digits
            fragment.cardType = CardType.of(digits)
            fragment.isCardNumberValid = CardType.isValidNumber(digits)
            // New filters limit only further typing. A code already longer than the new length is
            // not trimmed, so it stays invalid.
            binding.cvvEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(fragment.cardType.cvvLength))
            fragment.isCvvValid = fragment.viewModel.cvv.length == fragment.cardType.cvvLength
        } else {
            fragment.viewModel.cvv = digits
            fragment.isCvvValid = digits.length == fragment.cardType.cvvLength
        }
    }
}
