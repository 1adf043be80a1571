package address

import bindings.FragmentBillingAddressBinding
import com.albebex.wireless.boostone.ui.screens.billingaddress.BillingAddressFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Watches the city, state and zipcode fields as the street and apartment are, then keeps the save button in step with [BillingAddressFragment.hasUnsavedChanges]. */
class FieldsCollector(
    private val fragment: BillingAddressFragment,
    private val binding: FragmentBillingAddressBinding,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        binding.cityField.addTextChangedListener(FieldTextWatcher(fragment, binding, 2))
        binding.stateField.addTextChangedListener(FieldTextWatcher(fragment, binding, 3))
        binding.zipcodeField.addTextChangedListener(FieldTextWatcher(fragment, binding, 4))
        fragment.hasUnsavedChanges.collect {
            fragment.address?.let { address -> BillingAddressFragment.updateSaveButton(binding, address) }
        }
    }
}
