/*
 * Copies a bill or due state from My Account's view models into shared Ref holders that the
 * screen's other callbacks read, then calls the load handler and the refresh callback so the
 * screen redraws. The two public constructors fit the two sources: the bill one fills billDetails
 * and leaves scheduledPayment null, and the due one does the reverse. Values of any other type,
 * null included, change nothing and trigger no refresh.
 */
package accountscreen

import account.BillState
import account.DueState
import callbacks.RefreshCallback
import com.albebex.wireless.boostone.ui.screens.myaccount.MyAccountFragment
import databinding.FragmentMyAccountBinding
import handlers.LoadHandler
import kotlin.jvm.internal.Ref

/** Keeps the bill ([BillState]) or what is due ([DueState]) of My Account in the screen's state, then shows it. */
class AccountStateCollector private constructor(
    private val billStatus: Ref.ObjectRef<Any?>,
    private val billDetails: Ref.ObjectRef<Any?>?,
    private val paymentMethods: Ref.ObjectRef<Any?>,
    private val scheduledPayment: Ref.ObjectRef<Any?>?,
    private val loadHandler: LoadHandler,
    private val refreshCallback: RefreshCallback,
) : (Any?) -> Unit {

    constructor(
        billStatus: Ref.ObjectRef<Any?>,
        @Suppress("UNUSED_PARAMETER") fragment: MyAccountFragment,
        @Suppress("UNUSED_PARAMETER") binding: FragmentMyAccountBinding,
        billDetails: Ref.ObjectRef<Any?>,
        paymentMethods: Ref.ObjectRef<Any?>,
        loadHandler: LoadHandler,
        refreshCallback: RefreshCallback,
    ) : this(billStatus, billDetails, paymentMethods, null, loadHandler, refreshCallback)

    constructor(
        @Suppress("UNUSED_PARAMETER") fragment: MyAccountFragment,
        @Suppress("UNUSED_PARAMETER") binding: FragmentMyAccountBinding,
        paymentMethods: Ref.ObjectRef<Any?>,
        scheduledPayment: Ref.ObjectRef<Any?>,
        billStatus: Ref.ObjectRef<Any?>,
        refreshCallback: RefreshCallback,
        loadHandler: LoadHandler,
    ) : this(billStatus, null, paymentMethods, scheduledPayment, loadHandler, refreshCallback)

    override fun invoke(state: Any?) {
        when (state) {
            is BillState -> {
                billStatus.element = state.status
                // The safe call skips this write when the collector was built for due states.
                billDetails?.element = state.details
                paymentMethods.element = state.paymentMethods
            }
            is DueState -> {
                billStatus.element = state.status
                paymentMethods.element = state.paymentMethods
                scheduledPayment?.element = state.scheduledPayment
            }
            else -> return
        }
        // The holders are written first, so that loadHandler and then refreshCallback read the new
        // values.
        loadHandler()
        refreshCallback()
    }
}
