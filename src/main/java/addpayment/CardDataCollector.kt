/*
 * Receives the saved billing address and always records it as the fragment's saved address. The
 * form itself is filled only the first time.
 */
package addpayment

import com.albebex.wireless.boostone.domain.model.address.Address
import com.albebex.wireless.boostone.ui.screens.addpaymentmethod.AddPaymentMethodFragment
import databinding.FragmentAddPaymentBinding

/** The account's saved billing address: the form's address unless one was typed already. */
class CardDataCollector(
    private val binding: FragmentAddPaymentBinding,
    private val fragment: AddPaymentMethodFragment,
) : (Address?) -> Unit {
    override fun invoke(address: Address?) {
        fragment.savedAddress = address
        // Once the view model holds an address, whether typed or set earlier, a later load never
        // overwrites the form.
        if (fragment.viewModel.address != null) return
        fragment.viewModel.address = address
        fragment.fillAddress(binding, address)
        // A null saved address leaves the field empty and marks the address invalid.
        fragment.isAddressValid = address != null
        fragment.viewModel.isAddressValid = address != null
    }
}
