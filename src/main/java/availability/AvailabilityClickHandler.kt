/*
 * Handles clicks on the shipment screen by kind. Kind 4 navigates to the cancel-shipment screen,
 * passing the shipment id from the fragment's arguments and the availability's name.
 */
package availability

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.albebex.wireless.boostone.R
import navigation.FragmentNavigator
import shipping.ShipmentItemAvailability

/** The shipment screen's buttons, by [kind]: 4 opens the cancelling of the screen's shipment ([availability]). */
class AvailabilityClickHandler(
    private val kind: Int,
    private val fragment: Fragment,
    private val availability: ShipmentItemAvailability?,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any kind other than 4 does nothing on click.
        when (kind) {
            // A missing arguments bundle or a null availability puts null into the bundle, not an
            // empty string.
            4 -> FragmentNavigator.navigate(
                fragment,
                R.id.cancelShipmentFragment,
                bundleOf("shipmentId" to fragment.arguments?.getString("shipmentId"), "shipmentItemAvailability" to availability?.name),
            )
        }
    }
}
