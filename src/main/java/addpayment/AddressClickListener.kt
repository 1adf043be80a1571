package addpayment

import android.view.View
import com.albebex.wireless.boostone.ui.screens.addpaymentmethod.AddPaymentMethodFragment
import com.google.android.material.textfield.TextInputEditText
import databinding.FragmentAddPaymentBinding

/** The address buttons of the add-card form: 0 edits the saved address in the form, 1 clears the typed address. */
class AddressClickListener(
    private val kind: Int,
    private val binding: FragmentAddPaymentBinding,
    private val fragment: AddPaymentMethodFragment,
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) fragment.showAddressFields(binding)
        else (binding.addressInput.addressEditText as TextInputEditText).text?.clear()
    }
}
