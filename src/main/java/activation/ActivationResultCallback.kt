package activation

import androidx.fragment.app.FragmentActivity
import com.albebex.wireless.boostone.ui.screens.activation.ActivationActivity
import paymentmethods.PaymentMethodsRepository

/** The activation flow's answer to a card added in it ([kind] 0): the activation goes on, to the account's lines. */
class ActivationResultCallback(private val activity: FragmentActivity, @Suppress("UNUSED_PARAMETER") kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (value == PaymentMethodsRepository.AddResult.ADDED) (activity as ActivationActivity).startFlow()
    }
}
