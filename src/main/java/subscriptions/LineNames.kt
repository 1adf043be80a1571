package subscriptions

import android.content.Context
import com.albebex.wireless.boostone.domain.model.subscription.Subscription
import device.DeviceCategory
import device.displayName
import extensions.deviceCategory

/** The kind of device the line is for, as Manage line names it ("Phone", "Tablet"). */
fun lineDisplayName(context: Context, subscription: Subscription): String = planTypeOf(subscription).displayName(context)

/** The kind of plan of the line: a phone's or a tablet's. */
fun planTypeOf(subscription: Subscription): DeviceCategory = subscription.deviceCategory() ?: DeviceCategory.DEVICE

/** Whether the line no longer has service with the account (its number moved to another carrier). */
fun isPortedOut(subscription: Subscription): Boolean = subscription.isInactive
