/*
 * Forwards to device.getDeviceId; @JvmStatic lets Java call it statically.
 */
package v3

import android.content.Context

/** This device's id. */
object DeviceIdHelper {
    @JvmStatic
    fun getDeviceId(context: Context): String? = device.getDeviceId(context)
}
