package activation

import com.albebex.wireless.boostone.domain.model.subscription.Subscription

/** The activation news home shows, about one line or (without [subscription]) about several. */
data class ActivationMessage(val type: ActivationMessageType, val subscription: Subscription?) {
    /** Tells one message from another, to show each only until it is dismissed. */
    val tag: String get() = type.name + (subscription?.id?.let { ":$it" } ?: "")
}
