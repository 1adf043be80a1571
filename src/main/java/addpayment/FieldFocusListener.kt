/*
 * Shows or clears an error on one add-card field when focus leaves it, using the validity flag the
 * fragment already holds; it does no checking of its own. The two-argument constructor gives kind
 * -1, and any kind other than 0 or 1 takes the address branch.
 */
package addpayment

import android.view.View
import com.albebex.wireless.boostone.ui.screens.addpaymentmethod.AddPaymentMethodFragment
import com.albebex.wireless.boostone.R
import databinding.FragmentAddPaymentBinding

/** Leaving a field of the add-card form: the address (no [kind]), the card number (0) or the security code (1) says when it is not valid. */
class FieldFocusListener(
    private val kind: Int,
    private val binding: FragmentAddPaymentBinding,
    private val fragment: AddPaymentMethodFragment,
) : View.OnFocusChangeListener {
    constructor(binding: FragmentAddPaymentBinding, fragment: AddPaymentMethodFragment) : this(-1, binding, fragment)

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // Gaining focus returns early, so an error already shown stays until the field is left
        // again.
        if (hasFocus) return
        when (kind) {
            0 -> binding.cardNumberInputLayout.error =
                if (fragment.isCardNumberValid) null else fragment.getString(R.string.add_card_invalid_number)
            1 -> binding.cvvInputLayout.error = if (fragment.isCvvValid) null else fragment.getString(R.string.add_card_invalid_cvv)
            else -> (binding.addressInput.addressInputLayout as com.google.android.material.textfield.TextInputLayout).error =
                if (fragment.isAddressValid) null else fragment.getString(R.string.add_card_invalid_address)
        }
    }
}
