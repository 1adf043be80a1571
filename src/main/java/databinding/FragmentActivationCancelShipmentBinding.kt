package databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

/** View binding of `layout/fragment_activation_cancel_shipment`: the shipment to cancel and the button. */
class FragmentActivationCancelShipmentBinding(
    private val rootView: LinearLayout,
    val button: MaterialButton,
    val subtitle: TextView,
    val description: TextView,
    val footnote: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
