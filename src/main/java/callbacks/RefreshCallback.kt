/*
 * Shows the bill's scheduled payment on My Account, reading the shared refs anew on each call.
 */
package callbacks

import com.albebex.wireless.boostone.ui.screens.myaccount.MyAccountFragment
import databinding.FragmentMyAccountBinding
import kotlin.jvm.internal.Ref
import payments.ScheduledPayment
import status.AccountStatus

/** Shows the payment scheduled for the bill on My Account, once loaded; [kind] is the caller's. */
class RefreshCallback(
    private val billStatus: Ref.ObjectRef<Any?>,
    private val fragment: MyAccountFragment,
    private val binding: FragmentMyAccountBinding,
    private val scheduledPayment: Ref.ObjectRef<Any?>,
    private val isLoading: Ref.BooleanRef,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Nothing is shown until a ScheduledPayment is stored, or while loading is set. A later
        // call after either one changes shows it.
        val scheduled = scheduledPayment.element as? ScheduledPayment ?: return
        if (isLoading.element) return
        // The bill is passed as null. The status is passed only when it is an AccountStatus, and
        // otherwise as null.
        MyAccountFragment.showBill(fragment, binding, null, scheduled, billStatus.element as? AccountStatus)
    }
}
