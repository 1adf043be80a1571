package activation

import activationflow.ExitAction
import android.view.View
import com.albebex.wireless.boostone.ui.screens.activation.fragments.WhichDeviceFragment

/** The answers of the which-device screen, by [id]: 0 this phone, 1 another phone. */
class DeviceClickListener(private val fragment: WhichDeviceFragment, private val id: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.activationViewModel().newDevice = id == 1
        fragment.finishStep(ExitAction.DEVICE_SELECTED)
    }
}
