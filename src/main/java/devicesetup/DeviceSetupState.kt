/*
 * A sealed state of the device setup screen draws itself into the fragment's binding.
 * handleDeviceSetupState switches the progress and error views, clears the line list and, only for
 * Lines, inflates one row for each subscription. Each row's button first passes its line to the
 * ViewStateHandler's selectDevice, then hands the line and its LineAction to the fragment's
 * activation activity. statusText turns a line's ActivationStatus into the row's status text.
 */
package devicesetup

import activationflow.LineAction
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.databinding.FragmentActivationDeviceSetupBinding
import com.albebex.wireless.boostone.domain.model.subscription.Subscription
import com.albebex.wireless.boostone.ui.screens.activation.fragments.DeviceSetupFragment
import E6.ActivationStatus

/** What the device setup shows: loading, the account's lines, or an error. */
sealed class DeviceSetupState {
    object Loading : DeviceSetupState()

    class Lines(val lines: List<Subscription>, val firstPage: Boolean) : DeviceSetupState()

    object Error : DeviceSetupState()

    /** Shows this state in [binding]: a row for each line, its status, and the action it allows. */
    fun handleDeviceSetupState(handler: ViewStateHandler, binding: FragmentActivationDeviceSetupBinding, fragment: DeviceSetupFragment) {
        binding.progress.visibility = if (this == Loading) View.VISIBLE else View.GONE
        binding.errorText.visibility = if (this == Error) View.VISIBLE else View.GONE
        /**
         * Rows are cleared on every call, so redrawing never stacks rows from an earlier state,
         * and Loading and Error end with an empty list.
         */
        binding.lines.removeAllViews()
        if (this !is Lines) return
        for (line in lines) {
            // The row is inflated with attachToRoot false, so it gets the list's layout params but
            // is only added at the end, by addView.
            val row = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.item_activation_line, binding.lines, false)
            row.findViewById<TextView>(R.id.line_title).text =
                fragment.getString(R.string.device_setup_line, line.lineNumber, line.phoneNumber ?: fragment.getString(R.string.device_setup_no_number))
            row.findViewById<TextView>(R.id.line_status).setText(statusText(line.activationStatus))
            val action = row.findViewById<TextView>(R.id.line_action)
            // A line still in progress shows its status with no action button.
            action.visibility = if (line.activationStatus == ActivationStatus.IN_PROGRESS) View.GONE else View.VISIBLE
            // A line whose port-in needs resolution fixes its port-in details; an active line opens Manage line
            val lineAction = when (line.activationStatus) {
                ActivationStatus.RESOLUTION_REQUIRED -> LineAction.FIX_PORT_IN
                ActivationStatus.COMPLETED -> LineAction.EDIT_ACTIVATION_STATUS
                else -> LineAction.ACTIVATE
            }
            // Only the Manage case relabels the button; the other cases keep the layout's own
            // text.
            if (lineAction == LineAction.EDIT_ACTIVATION_STATUS) action.setText(R.string.device_setup_manage)
            action.setOnClickListener {
                // selectDevice runs before onLineAction, so the handler holds the line before the
                // activity acts on it.
                handler.selectDevice(line)
                fragment.activationActivity().onLineAction(line, lineAction, fragment.screen)
            }
            binding.lines.addView(row)
        }
    }

    private fun statusText(status: ActivationStatus) = when (status) {
        ActivationStatus.NOT_STARTED -> R.string.device_setup_not_activated
        ActivationStatus.IN_PROGRESS -> R.string.device_setup_in_progress
        // Both share the failed text, but a RESOLUTION_REQUIRED row's button fixes the port-in
        // while a FAILED row's button activates again.
        ActivationStatus.RESOLUTION_REQUIRED, ActivationStatus.FAILED -> R.string.device_setup_failed
        ActivationStatus.COMPLETED -> R.string.device_setup_active
    }
}
