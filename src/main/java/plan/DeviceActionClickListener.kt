package plan

import android.view.View
import com.albebex.wireless.boostone.ui.screens.linedetails.LineDetailsFragment
import model.DeviceType

/** Opens buying (or upgrading to) a new device of [deviceType] for the line; the two argument orders are the two buttons. */
class DeviceActionClickListener private constructor(
    private val fragment: LineDetailsFragment,
    private val deviceType: DeviceType,
    @Suppress("unused") private val upgrade: Boolean,
) : View.OnClickListener {
    /** The phone upgrade card. */
    constructor(deviceType: DeviceType, fragment: LineDetailsFragment) : this(fragment, deviceType, true)

    /** The device action button. */
    constructor(fragment: LineDetailsFragment, deviceType: DeviceType) : this(fragment, deviceType, false)

    override fun onClick(view: View) = fragment.openDeviceFlow(deviceType)
}
