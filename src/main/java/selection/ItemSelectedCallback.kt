/*
 * Handles the pick of an address suggestion on the billing address screen; the kind argument is
 * ignored.
 */
package selection

import bindings.FragmentBillingAddressBinding
import com.albebex.wireless.boostone.domain.model.address.Address
import com.albebex.wireless.boostone.ui.screens.billingaddress.BillingAddressFragment

/** A chosen address suggestion fills the billing address fields. */
class ItemSelectedCallback(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val fragment: BillingAddressFragment,
    private val binding: FragmentBillingAddressBinding,
) : (Address) -> Unit {
    override fun invoke(address: Address) {
        BillingAddressFragment.populateFields(fragment, binding, address)
        // The save button is refreshed from the fragment's own address, and it is left as it is
        // while that address is null.
        fragment.address?.let { BillingAddressFragment.updateSaveButton(binding, it) }
    }
}
