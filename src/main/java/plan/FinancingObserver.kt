package plan

import com.albebex.wireless.boostone.model.device.DeviceFinancing
import com.albebex.wireless.boostone.ui.screens.linedetails.LineDetailsFragment
import databinding.LineDetailsBinding

/** Shows the device's actions for its financing, and the offer of a new phone. */
class FinancingObserver(private val binding: LineDetailsBinding, private val fragment: LineDetailsFragment) : (DeviceFinancing?) -> Unit {
    override fun invoke(financing: DeviceFinancing?) {
        fragment.bindDeviceActions(binding, fragment.viewModel.currentSubscription, financing)
        LineDetailsFragment.updateUpsellVisibility(binding, fragment)
    }
}
