package plan

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.enums.SsoResource
import com.albebex.wireless.boostone.ui.screens.linedetails.LineDetailsFragment
import model.DeviceType
import sso.SsoNavigator

/** The line's details' buttons: 0 view usage (the Usage screen of the line), 1 get more data, 2 the upsell's new phone. */
class LineDetailsClickListener(private val fragment: LineDetailsFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val subscriptionId = fragment.viewModel.getSubscriptionId()
        when (kind) {
            0 -> fragment.findNavController().navigate(R.id.usageDetailsFragment, bundleOf("subscriptionId" to subscriptionId))
            1 -> subscriptionId?.let { SsoNavigator.open(fragment.requireActivity(), SsoResource.AddExtra(it, null)) }
            2 -> fragment.openDeviceFlow(DeviceType.WIRELESS)
        }
    }
}
