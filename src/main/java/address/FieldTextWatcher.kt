/*
 * Marks the billing address as having unsaved changes on any user edit and refreshes the save
 * button against the loaded address. Edits the fragment makes itself are ignored.
 */
package address

import android.text.Editable
import android.text.TextWatcher
import bindings.FragmentBillingAddressBinding
import com.albebex.wireless.boostone.ui.screens.billingaddress.BillingAddressFragment

/** A field of the billing address ([field]: 0 street, 1 apartment, 2 city, 3 state, 4 zipcode) changed by the user. */
class FieldTextWatcher(
    private val fragment: BillingAddressFragment,
    private val binding: FragmentBillingAddressBinding,
    @Suppress("UNUSED_PARAMETER") field: Int,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        if (fragment.isUpdatingFields) return
        fragment.hasUnsavedChanges.value = true
        // With no address loaded yet, only the unsaved-changes flag changes.
        fragment.address?.let { BillingAddressFragment.updateSaveButton(binding, it) }
    }
}
