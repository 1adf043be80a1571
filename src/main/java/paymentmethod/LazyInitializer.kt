/*
 * Creates or fetches the add-payment-method screen's view model, and also attaches a new
 * PaymentMethodHelper that links the card input to it.
 */
package paymentmethod

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.albebex.wireless.app_boostone.ui.screens.addpaymentmethod.AddPaymentMethodActivity
import org.koin.android.ext.android.get

/** The screen's view model (on the app's payment-methods repository), joined to the screen's card input. */
class LazyInitializer(private val activity: AddPaymentMethodActivity, @Suppress("UNUSED_PARAMETER") kind: Int) : () -> PaymentMethodViewModel {
    override fun invoke(): PaymentMethodViewModel {
        // The factory runs only when the activity's store has no such view model yet; the
        // repository comes from Koin.
        val factory = viewModelFactory { initializer { PaymentMethodViewModel(activity.get()) } }
        val viewModel = ViewModelProvider(activity, factory)[PaymentMethodViewModel::class.java]
        // Runs on every invoke, so a second call replaces the helper and re-sets the input's
        // callback.
        activity.paymentMethodHelper = PaymentMethodHelper(activity.binding.paymentForm.cardInput, viewModel)
        return viewModel
    }
}
