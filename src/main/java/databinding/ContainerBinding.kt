package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.albebex.wireless.boostone.R

/** View binding of `layout/line_details_wallet`, the coin balance in a top bar. */
class ContainerBinding(val root: LinearLayout, val amountText: TextView) {
    companion object {
        /** Inflates the wallet into [parent]. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ContainerBinding {
            val root = inflater.inflateLayout(R.layout.line_details_wallet, parent, true) as LinearLayout
            return ContainerBinding(root, root.requireView(R.id.line_details_wallet_amount))
        }
    }
}
