/*
 * Handles the add-card submit tap: checks the fragment's state, builds the card from the view
 * model and hands the tokenized card to the fragment.
 */
package listeners

import android.view.View
import addpayment.PaymentState
import com.albebex.wireless.boostone.ui.screens.addpaymentmethod.AddPaymentMethodFragment
import databinding.FragmentAddPaymentBinding
import kotlin.jvm.internal.Ref
import payment.CardDetails

/** Sends the add-card form: the card service turns the card into a token, which the form adds on the server. */
class SubmitClickListener(
    @Suppress("UNUSED_PARAMETER") binding: FragmentAddPaymentBinding,
    private val fragment: AddPaymentMethodFragment,
    @Suppress("UNUSED_PARAMETER") account: Ref.ObjectRef<Any>,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // With no card session yet, the tap does nothing.
        val session = fragment.flexSession ?: return
        // Only valid inputs in the INITIALIZED state go on; in any other state the tap is ignored.
        if (!fragment.areInputsValid || fragment.paymentState.value != PaymentState.INITIALIZED) return
        val model = fragment.viewModel
        val card = CardDetails(model.cardNumber, model.expMonth, model.expYear, model.cvv, fragment.cardType.code)
        // The session's key id is kept on the fragment before tokenizing.
        fragment.cardFlexToken = session.keyId
        fragment.addPaymentMethod(fragment.paymentsSdk.tokenize(session, card))
    }
}
