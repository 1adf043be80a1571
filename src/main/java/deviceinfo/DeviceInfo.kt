package deviceinfo

import android.content.Context
import com.albebex.wireless.boostone.R
import com.albebex.wireless.model.subscription.Subscription
import model.DeviceType

/** What the line's details show of the line's device. */
object DeviceInfo {
    /** The device's marketing name, else its kind ("Phone"). */
    fun getDeviceName(context: Context, subscription: Subscription): String =
        subscription.device.marketingName?.takeIf { it.isNotBlank() }
            ?: getDeviceTypeName(getDeviceType(subscription), context)

    /** The maker and model of the device, null when the line names neither. */
    fun getDeviceDescription(context: Context, subscription: Subscription): String? =
        listOfNotNull(subscription.device.manufacturer, subscription.device.marketingName).joinToString(" ")
            .takeIf { it.isNotBlank() } ?: if (subscription.device.isBYOD) context.getString(R.string.line_details_own_device) else null

    /** A watch or other wearable shares the number of another line. */
    fun isCompanionLine(subscription: Subscription): Boolean = getDeviceType(subscription) == DeviceType.WEARABLE

    /** Whether the server names the line that a companion line shares its number with (it names none yet). */
    fun hasPrimaryNumber(subscription: Subscription): Boolean = subscription.linkedPhoneNumber != null

    fun getDeviceType(subscription: Subscription): DeviceType {
        val name = subscription.device.marketingName.orEmpty().lowercase()
        return when {
            "watch" in name -> DeviceType.WEARABLE
            "ipad" in name || "tab" in name -> DeviceType.TABLET
            else -> DeviceType.WIRELESS
        }
    }

    fun getDeviceTypeName(deviceType: DeviceType, context: Context): String = context.getString(
        when (deviceType) {
            DeviceType.WIRELESS -> R.string.device_category_phone
            DeviceType.WEARABLE -> R.string.line_details_device_watch
            DeviceType.TABLET -> R.string.device_category_tablet
        }
    )

    /** The picture of the device's maker. */
    fun getDeviceImageRes(subscription: Subscription): Int {
        val maker = subscription.device.manufacturer.orEmpty().lowercase()
        val model = subscription.device.marketingName.orEmpty().lowercase()
        return when {
            maker == "apple" -> R.drawable.activation_ic_phone_iphone
            "pixel" in model -> R.drawable.activation_ic_phone_pixel
            maker == "motorola" -> R.drawable.activation_ic_phone_motorola
            maker == "celero" -> R.drawable.activation_ic_phone_celero
            maker == "samsung" -> R.drawable.activation_ic_phone_samsung
            else -> R.drawable.activation_ic_phone_otherandroid
        }
    }
}

/** The number of the line that a companion line shares; the app's server sends none. */
val Subscription.linkedPhoneNumber: String? get() = null
