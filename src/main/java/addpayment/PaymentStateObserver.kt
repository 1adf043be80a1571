package addpayment

import android.view.View
import com.albebex.wireless.boostone.ui.screens.addpaymentmethod.AddPaymentMethodFragment
import databinding.FragmentAddPaymentBinding
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Follows [AddPaymentMethodFragment.paymentState]: the progress bar while the card is being added, the button when the form may be sent. */
class PaymentStateObserver(
    private val fragment: AddPaymentMethodFragment,
    private val binding: FragmentAddPaymentBinding,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.paymentState.collect { state ->
            binding.progress.visibility = if (state == PaymentState.INITIAL || state == PaymentState.CARD_ADDING) View.VISIBLE else View.GONE
            binding.continueButton.isEnabled = fragment.areInputsValid && state == PaymentState.INITIALIZED
        }
    }
}
