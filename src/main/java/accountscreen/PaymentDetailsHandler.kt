/*
 * Stores the scheduled payment derived from fresh payment details in the shared holder of My
 * Account, then asks the screen to reload and redraw. Of the constructor arguments, only the
 * holder and the two callbacks are kept.
 */
package accountscreen

import callbacks.RefreshCallback
import com.albebex.wireless.boostone.ui.screens.myaccount.MyAccountFragment
import com.albebex.wireless.model.PaymentDetails
import databinding.FragmentMyAccountBinding
import handlers.LoadHandler
import kotlin.jvm.internal.Ref
import payments.ScheduledPayment

/** Keeps the payment scheduled for the bill in the state of My Account, then shows the bill again. */
class PaymentDetailsHandler(
    @Suppress("UNUSED_PARAMETER") fragment: MyAccountFragment,
    @Suppress("UNUSED_PARAMETER") binding: FragmentMyAccountBinding,
    @Suppress("UNUSED_PARAMETER") billDetails: Ref.ObjectRef<Any?>,
    private val scheduledPayment: Ref.ObjectRef<Any?>,
    @Suppress("UNUSED_PARAMETER") billStatus: Ref.ObjectRef<Any?>,
    private val refreshCallback: RefreshCallback,
    private val loadHandler: LoadHandler,
    @Suppress("UNUSED_PARAMETER") subscription: Ref.ObjectRef<Any?>,
) : (Any?) -> Unit {
    override fun invoke(details: Any?) {
        // Anything that is not PaymentDetails, null included, clears the scheduled payment.
        scheduledPayment.element = (details as? PaymentDetails)?.let(ScheduledPayment::from)
        loadHandler()
        refreshCallback()
    }
}
