/*
 * Copies the save-card checkbox state into the add-payment fragment's view model as the user
 * toggles it.
 */
package toggles

import android.widget.CompoundButton
import com.albebex.wireless.boostone.ui.screens.addpaymentmethod.AddPaymentMethodFragment

/** The add-card form's "save this card" choice. */
class SaveCardCheckedListener(private val fragment: AddPaymentMethodFragment, @Suppress("UNUSED_PARAMETER") kind: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        // Overwritten on each change, so the model holds the box's latest state.
        fragment.viewModel.saveCard = checked
    }
}
