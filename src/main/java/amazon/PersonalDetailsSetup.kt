/*
 * Wires the Amazon personal details form when run in a coroutine. The continue button's handler
 * gathers the trimmed inputs into one map and saves it on the view's lifecycle scope. The result
 * picks between going on and unlocking the form. Separately, on a first start the name inputs are
 * filled from the stored customer.
 */
package amazon

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.databinding.FragmentActivationPersonalDetailsBinding
import com.albebex.wireless.boostone.domain.model.address.Address
import com.albebex.wireless.boostone.ui.screens.activation.fragments.amazon.AmazonPersonalDetailsFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import snackbar.SnackbarHelper
import snackbar.SnackbarType

/**
 * Binds the Amazon customer's personal details: the customer's name as the server has it; "Continue" sends the name
 * and address to be confirmed, then the screen goes on ([AmazonPersonalDetailsFragment.checkPaymentAndNavigate]);
 * a refusal (a required field left empty) is shown and the form stays.
 */
class PersonalDetailsSetup(
    private val fragment: AmazonPersonalDetailsFragment,
    private val binding: FragmentActivationPersonalDetailsBinding,
    private val savedInstanceState: Bundle?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val b = binding
        val viewModel = fragment.activationViewModel()
        // These inputs go to setLoading, which locks them while the save runs and unlocks them
        // again on a refusal.
        val views = arrayOf<View>(b.firstNameInput, b.lastNameInput, b.streetInput, b.apartmentInput, b.cityInput, b.stateInput, b.zipInput)
        b.continueButton.setOnClickListener {
            fragment.setLoading(b, true, views)
            val address = Address(
                b.streetInput.text.toString().trim(), b.apartmentInput.text.toString().trim(), b.cityInput.text.toString().trim(),
                b.stateInput.text.toString().trim(), b.zipInput.text.toString().trim(),
            )
            // The name keys come first and the address fields are added after them. Null address
            // values become empty strings, so each key of toFields is sent; for example, no
            // apartment is sent as "".
            val details = mapOf("firstName" to b.firstNameInput.text.toString().trim(), "lastName" to b.lastNameInput.text.toString().trim()) +
                address.toFields().mapValues { it.value.orEmpty() }
            // The save runs on the view's lifecycle scope, so it is cancelled if the view is
            // destroyed before the answer arrives.
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                if (viewModel.savePersonalDetails(details)) {
                    // The address is kept on the fragment only once the server has accepted it.
                    fragment.address = address
                    fragment.checkPaymentAndNavigate(b, views)
                } else {
                    fragment.setLoading(b, false, views)
                    SnackbarHelper.showMessage(fragment.requireActivity(), R.string.amazon_personal_details_refused, SnackbarType.ERROR)
                }
            }
        }
        // This runs only on a fresh start; after recreation the inputs keep what the user typed,
        // which filling them here would overwrite.
        if (savedInstanceState == null) {
            viewModel.customer()?.let {
                b.firstNameInput.setText(it.firstName)
                b.lastNameInput.setText(it.lastName)
            }
        }
    }
}
