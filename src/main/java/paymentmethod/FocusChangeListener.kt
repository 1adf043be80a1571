package paymentmethod

import android.view.View
import com.albebex.wireless.app_boostone.ui.screens.addpaymentmethod.AddPaymentMethodActivity

/** Focus on the card form's [field]: handed on to the card input's own handling of that field (set before this one). */
class FocusChangeListener(activity: AddPaymentMethodActivity, field: Int) : View.OnFocusChangeListener {
    private val inputHandler: View.OnFocusChangeListener? = activity.binding.paymentForm.run {
        listOf(cardNumberEdit, expiryEdit, cvvEdit, zipEdit)[field].onFocusChangeListener
    }

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        inputHandler?.onFocusChange(view, hasFocus)
    }
}
