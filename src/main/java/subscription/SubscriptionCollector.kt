/*
 * Collects the account's lines for My Account. It stores the primary line in the shared reference
 * and shows that line's number.
 */
package subscription

import android.telephony.PhoneNumberUtils
import android.view.View
import com.albebex.wireless.boostone.ui.screens.myaccount.MyAccountFragment
import databinding.FragmentMyAccountBinding
import kotlin.jvm.internal.Ref
import subscriptions.SubscriptionsData

/** Keeps the account's primary line in the state of My Account and shows its number; [kind] is the caller's. */
class SubscriptionCollector(
    private val subscription: Ref.ObjectRef<Any?>,
    @Suppress("UNUSED_PARAMETER") billDetails: Ref.ObjectRef<Any?>,
    @Suppress("UNUSED_PARAMETER") fragment: MyAccountFragment,
    private val binding: FragmentMyAccountBinding,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (SubscriptionsData?) -> Unit {
    override fun invoke(state: SubscriptionsData?) {
        // A null state clears the stored line and the number.
        val primary = state?.primarySubscription()
        subscription.element = primary
        val number = primary?.phoneNumber
        // formatNumber gives null when it can't format, and the raw number is shown then. For
        // example, 5551234567 shows as (555) 123-4567.
        binding.phoneNumberText.text = number?.let { PhoneNumberUtils.formatNumber(it, "US") ?: it }
        binding.phoneNumberText.visibility = if (number.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
