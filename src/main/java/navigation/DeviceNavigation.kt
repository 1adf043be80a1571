package navigation

import android.app.Activity
import com.albebex.wireless.boostone.enums.SsoResource
import model.DeviceType
import sso.SsoNavigator

/** The account website's device pages for a line. */
object DeviceNavigation {
    /** Opens buying or upgrading a device of [deviceType] for the line [subscriptionId]. */
    fun openDeviceFlow(activity: Activity, subscriptionId: String, deviceType: DeviceType) =
        SsoNavigator.open(activity, SsoResource.ShopDevices(subscriptionId, deviceType, ""))
}
