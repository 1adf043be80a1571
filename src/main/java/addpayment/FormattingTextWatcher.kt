/*
 * One class serves two fields, chosen by argument order: fragment then binding makes an address
 * watcher, binding then fragment a card-number watcher. Both record the last text they saw or
 * wrote. The replace this watcher makes itself calls afterTextChanged again, and that text is then
 * recognised and skipped.
 */
package addpayment

import android.text.Editable
import android.text.TextWatcher
import com.albebex.wireless.boostone.ui.screens.addpaymentmethod.AddPaymentMethodFragment
import com.google.android.material.textfield.TextInputEditText
import databinding.FragmentAddPaymentBinding
import kotlin.jvm.internal.Ref

/**
 * Formats what is typed: the address (fragment first) is read into the form's address, the card number (binding
 * first) is grouped by four digits. [last] is the text as last formatted.
 */
class FormattingTextWatcher private constructor(
    private val last: Ref.ObjectRef<CharSequence>,
    private val fragment: AddPaymentMethodFragment,
    private val binding: FragmentAddPaymentBinding,
    private val isAddress: Boolean,
) : TextWatcher {
    constructor(last: Ref.ObjectRef<CharSequence>, fragment: AddPaymentMethodFragment, binding: FragmentAddPaymentBinding) :
        this(last, fragment, binding, true)

    constructor(last: Ref.ObjectRef<CharSequence>, binding: FragmentAddPaymentBinding, fragment: AddPaymentMethodFragment) :
        this(last, fragment, binding, false)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString().orEmpty()
        // Returns early on text this watcher just wrote or saw, so its own replace does not repeat
        // the work.
        if (text == last.element?.toString()) return
        if (isAddress) {
            last.element = text
            if (fragment.isSettingAddress) return
            val apartment = (binding.addressInput.addressLine2EditText as TextInputEditText).text?.toString().orEmpty()
            // Unparseable text sets the address to null, which marks it invalid. For example, "1
            // Main St, Springfield, IL 62701" parses, but the same text without the ZIP does not.
            fragment.viewModel.address = parseAddress(text, apartment)
            fragment.viewModel.searchAddress(text)
            fragment.isAddressValid = fragment.viewModel.address != null
            fragment.viewModel.isAddressValid = fragment.isAddressValid
        } else {
            // Digits are regrouped from scratch and other characters are dropped: "12345678"
            // becomes "1234 5678".
            val grouped = text.filter { it.isDigit() }.chunked(4).joinToString(" ")
            last.element = grouped
            if (grouped != text) s?.replace(0, s.length, grouped)
        }
    }
}
