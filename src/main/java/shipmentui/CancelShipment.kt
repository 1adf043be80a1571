package shipmentui

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.model.shipment.Shipment
import com.albebex.wireless.boostone.ui.screens.shipment.CancelShipmentFragment
import databinding.FragmentActivationCancelShipmentBinding
import navigation.closeScreen
import settingsui.ViewModelInitializer
import shipments.ShipmentsViewModel

/** What the cancel-shipment screen gets lazily, by [kind]: 0 the owner of its view model (the activity), 1 its arguments. */
class CancelInitializer(private val fragment: Fragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any = if (kind == 0) fragment.requireActivity() else fragment.arguments ?: Unit
}

/**
 * Shows the shipment [shipmentId] to cancel; its button asks the server to cancel it. A refused cancel shows the
 * server's reason; the screen closes once the shipment is no longer pending.
 */
class CancelCallback(
    private val fragment: CancelShipmentFragment,
    private val binding: FragmentActivationCancelShipmentBinding,
    private val shipmentId: String,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val shipment = value as Shipment? ?: return fragment.closeScreen(false)
        binding.description.text = listOfNotNull(shipment.deviceName, shipment.deviceDesc).joinToString("\n")
        binding.footnote.setText(R.string.shipment_cancel_footnote)
        binding.button.setOnClickListener { button ->
            button.isEnabled = false
            val viewModel = ViewModelInitializer<ShipmentsViewModel>(5, fragment, CancelInitializer(fragment, 0))()
            viewModel.cancel(shipmentId).observe(fragment.viewLifecycleOwner) { result ->
                button.isEnabled = true
                result.exceptionOrNull()?.let { error ->
                    AlertDialog.Builder(fragment.requireContext())
                        .setTitle(R.string.shipment_cancel_refused)
                        .setMessage(error.message ?: fragment.getString(R.string.screen_error_message))
                        .setPositiveButton(android.R.string.ok, null)
                        .show()
                }
            }
        }
        binding.button.visibility = View.VISIBLE
    }
}
