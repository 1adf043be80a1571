/*
 * Renders home's banner from the value the current source emits. An ActivationMessage becomes an
 * info banner whose text depends on its type and whose tap opens activation. An Int is shown as an
 * info banner with that string id. Any other value, null included, hides the banner view.
 */
package homescreen

import activation.ActivationMessage
import activation.ActivationMessageType
import android.view.View
import androidx.lifecycle.Observer
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import util.navigateActivation

/** Shows the banner of home: an activation message, an info message (string id), or none. */
class SourceObserver(private val activity: HomeActivity) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (value) {
            is ActivationMessage -> HomeActivity.showBannerFromResource(
                activity,
                R.drawable.ic_info_banner,
                messageOf(value.type),
                true,
                { navigateActivation(activity) },
                null,
                0,
            )
            is Int -> HomeActivity.showInfoBanner(activity, value, null, null)
            else -> activity.binding.bannerBinding.root.visibility = View.GONE
        }
    }

    /**
     * Several types share one string. Any type not listed falls to the not-activated text, so a
     * new enum entry shows that text until it is mapped here.
     */
    private fun messageOf(type: ActivationMessageType) = when (type) {
        ActivationMessageType.LINE_ACTIVATED, ActivationMessageType.LINE_ACTIVATED_ROAMING -> R.string.activation_banner_line_activated
        ActivationMessageType.LINE_TRANSFER_IN_PROGRESS -> R.string.activation_banner_transfer_in_progress
        // New-number and multi-line activations both read as in progress.
        ActivationMessageType.LINE_NEW_NUMBER_IN_PROGRESS, ActivationMessageType.MULTILINE_IN_PROGRESS ->
            R.string.activation_banner_in_progress
        ActivationMessageType.LINE_ACTIVATION_FAILED, ActivationMessageType.MULTILINE_FAILED -> R.string.activation_banner_failed
        ActivationMessageType.LINE_RESOLUTION_REQUIRED, ActivationMessageType.MULTILINE_RESOLUTION_REQUIRED ->
            R.string.activation_banner_resolution_required
        ActivationMessageType.AMAZON_SIM_NOT_ACTIVATED_NOT_DELIVERED -> R.string.activation_banner_sim_on_its_way
        else -> R.string.activation_banner_not_activated
    }
}
