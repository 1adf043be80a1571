package cardinput

import android.view.View
import bindings.CardInputBinding
import com.albebex.wireless.app_infinite.ui.widget.SingleLineCardInput

/**
 * Focus on the card input's fields (0 number, 1 expiry, 2 security code): the number shows in full while it has the
 * focus; once another field has it, a complete number folds to its last four digits.
 */
class FocusChangeHandler(
    @Suppress("UNUSED_PARAMETER") input: SingleLineCardInput,
    private val binding: CardInputBinding,
    private val field: Int,
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus && field != 0) fold(binding)
    }

    companion object {
        @JvmStatic
        fun fold(binding: CardInputBinding) {
            val digits = SingleLineCardInput.stripSpaces(binding.creditCardNumber.text)
            if (digits.length < binding.root.detectedBrand.numberLength) return
            binding.last4CreditCardNumber.text = digits.takeLast(4)
            binding.last4CreditCardNumber.visibility = View.VISIBLE
            binding.creditCardNumber.visibility = View.GONE
        }

        @JvmStatic
        fun unfold(binding: CardInputBinding) {
            binding.last4CreditCardNumber.visibility = View.GONE
            binding.creditCardNumber.visibility = View.VISIBLE
            binding.creditCardNumber.requestFocus()
        }
    }
}
