/*
 * Renders each billing address repository event. The progress bar shows only for Loading, and a
 * loaded or saved address is written into the fields and the save button. A failure shows an error
 * snackbar and stops there. After a load or save, the unsaved-changes flag is cleared.
 */
package address

import android.view.View
import bindings.FragmentBillingAddressBinding
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.billingaddress.BillingAddressFragment
import snackbar.SnackbarHelper
import snackbar.SnackbarType

/** Shows what happens to the billing address: loading, the loaded or saved address in the fields, a failed save. */
class UiEventObserver(
    private val binding: FragmentBillingAddressBinding,
    private val fragment: BillingAddressFragment,
) : (BillingAddressRepository.UiEvent) -> Unit {
    override fun invoke(event: BillingAddressRepository.UiEvent) {
        binding.progress.root.visibility = if (event is BillingAddressRepository.UiEvent.Loading) View.VISIBLE else View.GONE
        val address = when (event) {
            is BillingAddressRepository.UiEvent.Loaded -> event.address
            is BillingAddressRepository.UiEvent.Saved -> event.address
            is BillingAddressRepository.UiEvent.Failed -> {
                SnackbarHelper.showSnackbar(fragment, R.string.billing_address_error, SnackbarType.ERROR)
                return
            }
            else -> return
        }
        // A Loaded event with a null address still clears the unsaved flag but leaves the fields
        // as they are.
        if (address != null) {
            fragment.address = address
            BillingAddressFragment.populateFields(fragment, binding, address)
            BillingAddressFragment.updateSaveButton(binding, address)
        }
        fragment.hasUnsavedChanges.value = false
        // The success snackbar comes last, after the fields already show the saved address.
        if (event is BillingAddressRepository.UiEvent.Saved) {
            SnackbarHelper.showSnackbar(fragment, R.string.billing_address_saved, SnackbarType.SUCCESS)
        }
    }
}
