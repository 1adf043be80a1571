/*
 * Handles two buttons of the billing address screen. One clears the street and apartment; the
 * other builds an address from all five fields and asks the view model to save it.
 */
package address

import android.view.View
import bindings.FragmentBillingAddressBinding
import com.albebex.wireless.boostone.domain.model.address.Address
import com.albebex.wireless.boostone.ui.screens.billingaddress.BillingAddressFragment
import com.google.android.material.textfield.TextInputEditText
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** The billing address screen's buttons: 0 clears the street and apartment, 1 saves the address as the fields show it. */
class FragmentClickListener(
    private val fragment: BillingAddressFragment,
    private val binding: FragmentBillingAddressBinding,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val form = binding.addressForm
        // Both branches cast the form's fields to TextInputEditText, so another view type there
        // throws on every click.
        val street = form.addressField as TextInputEditText
        val apartment = form.apartmentField as TextInputEditText
        if (kind == 0) {
            street.text?.clear()
            apartment.text?.clear()
            return
        }
        // Each field is trimmed and otherwise sent as typed; an empty field becomes an empty
        // string.
        val address = Address(
            street.text.toString().trim(),
            apartment.text.toString().trim(),
            binding.cityField.text.toString().trim(),
            binding.stateField.text.toString().trim(),
            binding.zipcodeField.text.toString().trim(),
        )
        fragment.getViewModel<BillingAddressViewModel>().save(address)
    }
}
