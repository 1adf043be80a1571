/*
 * Reacts to the add-payment-method view model. With kind 1 the value is a UiState that enables or
 * disables the submit button. Otherwise it is an AddResult that either finishes with RESULT_OK or
 * shows a toast.
 */
package paymentmethod

import android.app.Activity
import android.widget.Toast
import com.albebex.wireless.app_boostone.R
import com.albebex.wireless.app_boostone.ui.screens.addpaymentmethod.AddPaymentMethodActivity
import paymentmethods.PaymentMethodsRepository

/** The view model's news: 1 its state (whether the card can be saved), 0 the outcome of a save. */
class ObserverCallback(private val activity: AddPaymentMethodActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind == 1) {
            // The casts throw on a value of the other kind, so each instance must observe only the
            // source that matches its kind.
            activity.binding.submitButton.isEnabled = (value as PaymentMethodViewModel.UiState).canSubmit
            return
        }
        // Only ADDED closes the screen; DUPLICATE and FAILED leave the form open.
        when (value as PaymentMethodsRepository.AddResult) {
            PaymentMethodsRepository.AddResult.ADDED -> {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            PaymentMethodsRepository.AddResult.DUPLICATE -> Toast.makeText(activity, R.string.duplicate_payment_title, Toast.LENGTH_LONG).show()
            PaymentMethodsRepository.AddResult.FAILED -> Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_LONG).show()
        }
    }
}
