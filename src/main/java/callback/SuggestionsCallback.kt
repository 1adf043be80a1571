/*
 * Passes the add-card form's address suggestions to their adapter and hides the list when there
 * are none.
 */
package callback

import adapter.AddressSuggestionAdapter
import android.view.View
import com.albebex.wireless.boostone.domain.model.address.Address
import com.albebex.wireless.boostone.ui.screens.addpaymentmethod.AddPaymentMethodFragment
import databinding.FragmentAddPaymentBinding

/** Shows the address suggestions of the add-card form, hidden when there are none. */
class SuggestionsCallback(
    @Suppress("UNUSED_PARAMETER") fragment: AddPaymentMethodFragment,
    private val binding: FragmentAddPaymentBinding,
    private val adapter: AddressSuggestionAdapter,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // A value that is not a list, or a list with no Address entries, counts as no suggestions.
        // For example, null gives an empty list, and the list is hidden.
        val addresses = (value as? List<*>)?.filterIsInstance<Address>().orEmpty()
        adapter.submit(addresses)
        (binding.addressInput.suggestionsRecyclerView as View).visibility = if (addresses.isEmpty()) View.GONE else View.VISIBLE
    }
}
