/*
 * Copies a trimmed name or apartment into the view model after each edit. Names are also matched
 * against the fragment's name pattern, and the result is stored as a validity flag.
 */
package addpayment

import android.text.Editable
import android.text.TextWatcher
import com.albebex.wireless.boostone.ui.screens.addpaymentmethod.AddPaymentMethodFragment

/** A name or the apartment typed in the add-card form ([kind]: 0 apartment, 1 first name, 2 last name). */
class FieldTextWatcher(private val fragment: AddPaymentMethodFragment, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString()?.trim().orEmpty()
        val viewModel = fragment.viewModel
        when (kind) {
            // Skipped while the fragment itself is filling the address. It does nothing when no
            // address has been parsed yet, because the safe call on a null address yields null.
            0 -> if (!fragment.isSettingAddress) viewModel.address = viewModel.address?.copy(apartment = text)
            1 -> {
                viewModel.firstName = text
                fragment.isFirstNameValid = fragment.nameValidator.matches(text)
            }
            2 -> {
                viewModel.lastName = text
                fragment.isLastNameValid = fragment.nameValidator.matches(text)
            }
        }
    }
}
