package activation

import androidx.fragment.app.FragmentActivity
import paymentmethods.PaymentMethodsRepository

/** The activation flow's answer to a card added in it ([kind] 0): the flow goes on from the screen before the form. */
class ActivationResultCallback(private val activity: FragmentActivity, @Suppress("UNUSED_PARAMETER") kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (value == PaymentMethodsRepository.AddResult.ADDED) activity.onBackPressedDispatcher.onBackPressed()
    }
}
