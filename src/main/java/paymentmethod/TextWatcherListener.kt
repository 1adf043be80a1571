package paymentmethod

import android.text.Editable
import android.text.TextWatcher
import com.albebex.wireless.app_boostone.ui.screens.addpaymentmethod.AddPaymentMethodActivity

/** An edit of the card form's [field] (0 number, 1 expiry, 2 security code, 3 ZIP code), told to the view model. */
class TextWatcherListener(private val activity: AddPaymentMethodActivity, private val field: Int) : TextWatcher {
    override fun afterTextChanged(text: Editable?) = activity.viewModel.sendEvent(ViewModelEvents.FieldEdited(field))

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
}
