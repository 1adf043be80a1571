package extensions

import android.content.Context
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.domain.model.subscription.Subscription
import device.DeviceCategory

/** "Line 2 (212-555-0101)", or the line's number alone when it has no number yet. */
fun subscriptionLabel(context: Context, subscription: Subscription?): String {
    val line = subscription ?: return ""
    val number = line.phoneNumber
    return if (number.isNullOrEmpty()) context.getString(R.string.line_label, line.lineNumber)
    else context.getString(R.string.line_label_with_number, line.lineNumber, number)
}

/** The kind of device the line is for: a tablet when its device's name says so, else a phone; none without a device. */
fun Subscription.deviceCategory(): DeviceCategory? = device?.let {
    if (it.marketingName.orEmpty().contains("Tab", ignoreCase = true) || it.marketingName.orEmpty().contains("iPad")) {
        DeviceCategory.TABLET
    } else {
        DeviceCategory.DEVICE
    }
}
