package androidx.compose.ui.platform

import android.text.method.LinkMovementMethod
import android.widget.TextView
import addpayment.PaymentState
import androidx.navigation.fragment.findNavController
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.addpaymentmethod.AddPaymentMethodFragment
import paymentmethods.PaymentMethodsRepository

/**
 * An R8-merged callback of the app (not Compose's), by [kind]: 4 the add-card form's answer to adding the card ([target]
 * the form): a card already saved opens DuplicatePaymentMethodDialog, a card not added AddCardErrorDialog in the
 * activation (else the form says so); 5 links made in a text ([target] the TextView) become clickable.
 */
class ActionCallback(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            4 -> {
                val fragment = target as AddPaymentMethodFragment
                when (value) {
                    PaymentMethodsRepository.AddResult.ADDED -> fragment.setPaymentState(PaymentState.CARD_ADDED)
                    PaymentMethodsRepository.AddResult.DUPLICATE -> {
                        fragment.setPaymentState(PaymentState.INITIALIZED)
                        fragment.findNavController().navigate(R.id.duplicatePaymentMethodDialog)
                    }
                    else -> {
                        fragment.setPaymentState(PaymentState.INITIALIZED)
                        if (fragment.isActivationFlow) fragment.findNavController().navigate(R.id.addCardErrorDialog)
                        else fragment.binding?.infoText?.setText(R.string.payment_methods_error)
                    }
                }
            }
            5 -> (target as TextView).movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
