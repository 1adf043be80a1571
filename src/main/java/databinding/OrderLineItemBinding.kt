package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.albebex.wireless.boostone.R

/** View binding of `layout/order_line_item`: an item's name, dates and price. */
class OrderLineItemBinding(val root: View, val name: TextView, val dates: TextView, val price: TextView) {
    companion object {
        /** Inflates a row and adds it to [parent]. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): OrderLineItemBinding {
            val view = inflater.inflate(R.layout.order_line_item, parent, false)
            parent.addView(view)
            return OrderLineItemBinding(
                view,
                view.requireView(R.id.order_item_name),
                view.requireView(R.id.order_item_dates),
                view.requireView(R.id.order_item_price),
            )
        }
    }
}
