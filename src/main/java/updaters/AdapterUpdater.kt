/*
 * An observer for the billing address screen: it keeps the Address items of an untyped value,
 * gives them to the adapter and shows or hides the suggestion list.
 */
package updaters

import adapters.ItemAdapter
import android.view.View
import bindings.FragmentBillingAddressBinding
import com.albebex.wireless.boostone.domain.model.address.Address
import com.albebex.wireless.boostone.ui.screens.billingaddress.BillingAddressFragment

/** Shows the address suggestions under the street field, hidden when there are none. */
class AdapterUpdater(
    @Suppress("UNUSED_PARAMETER") fragment: BillingAddressFragment,
    private val binding: FragmentBillingAddressBinding,
    private val adapter: ItemAdapter,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // A null or non-list value becomes an empty list and other elements are dropped, so [a1,
        // null, a2] gives two rows.
        val addresses = (value as? List<*>)?.filterIsInstance<Address>().orEmpty()
        adapter.submit(addresses)
        (binding.addressForm.recyclerView as View).visibility = if (addresses.isEmpty()) View.GONE else View.VISIBLE
    }
}
