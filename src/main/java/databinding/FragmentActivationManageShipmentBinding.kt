/*
 * Holds the manage-shipment screen's views, which the caller constructs it with already found.
 * getRoot returns the ConstraintLayout that was given, and every other view is exposed as a
 * property.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

/** View binding of `layout/fragment_activation_manage_shipment`: a shipment's status, carrier and tracking. */
class FragmentActivationManageShipmentBinding(
    private val rootView: ConstraintLayout,
    val button: MaterialButton,
    val subtitle: TextView,
    val description: TextView,
    val footnote: TextView,
    val status: TextView,
    val statusDetail: TextView,
    val carrierLabel: TextView,
    val carrier: TextView,
    val trackingText: TextView,
    val details: CardBinding,
    val summary: TextView,
    val progress: ProgressIndicatorBinding,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
