package device

import android.content.Context
import com.albebex.wireless.boostone.R

/** What kind of device a line is for. */
enum class DeviceCategory { DEVICE, TABLET }

fun DeviceCategory.displayName(context: Context): String =
    context.getString(if (this == DeviceCategory.TABLET) R.string.device_category_tablet else R.string.device_category_phone)
