package cardinput

import android.text.Editable
import android.text.TextWatcher
import bindings.CardInputBinding
import card.CardType
import com.albebex.wireless.app_infinite.ui.widget.SingleLineCardInput

/**
 * The card input's check of the card number (made with the binding first) or of the security code: the number's brand,
 * length and Luhn check digit; a security code of the brand's length.
 */
class TextChangeWatcher private constructor(
    private val input: SingleLineCardInput,
    private val binding: CardInputBinding,
    private val isNumber: Boolean,
) : TextWatcher {
    constructor(binding: CardInputBinding, input: SingleLineCardInput) : this(input, binding, true)
    constructor(input: SingleLineCardInput, binding: CardInputBinding) : this(input, binding, false)

    override fun afterTextChanged(text: Editable?) {
        val digits = SingleLineCardInput.stripSpaces(text)
        if (isNumber) {
            val brand = CardType.of(digits)
            input.cardholderName = digits
            input.detectedBrand = brand
            SingleLineCardInput.setValidCardOf(input, CardType.isValidNumber(digits))
            input.onCardNumberTyped(binding, brand.numberLength, brand.cvvLength)
        } else {
            SingleLineCardInput.setValidCvcOf(input, digits.length == input.detectedBrand.cvvLength && digits.all { it.isDigit() })
        }
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
}
