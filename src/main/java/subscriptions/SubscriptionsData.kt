package subscriptions

import com.albebex.wireless.boostone.domain.model.subscription.Subscription
import E6.ActivationStatus

/** The account's stored subscriptions; [lines] are the ones that have a phone number. */
class SubscriptionsData(val subscriptions: List<Subscription>) {

    val lines: List<Subscription> get() = subscriptions.filter { !it.phoneNumber.isNullOrEmpty() }

    /** Line 1, or the first subscription when no line has a number yet. */
    fun primarySubscription(): Subscription? = (lines.ifEmpty { subscriptions }).minByOrNull { it.lineNumber }

    /** Activating a line needs the customer's details. */
    fun requiresCustomer(): Boolean = subscriptions.any { it.activationStatus != ActivationStatus.COMPLETED }
}
