package databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** View binding of `layout/fragment_activation_all_shipments`: the shipments, the empty state and the progress bar. */
class FragmentActivationAllShipmentsBinding(
    private val rootView: ConstraintLayout,
    val shipmentList: RecyclerView,
    val emptyState: CardBinding,
    val progress: ProgressIndicatorBinding,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
