/*
 * Binds an order's price summary from a view that already exists. It exposes the container that
 * takes line items, the subtotal value and the shipment section. Discount, credit, adjustment and
 * total each get a label view and a value view.
 */
package databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.albebex.wireless.boostone.R

/** View binding of an order's price summary: its line items, subtotal, discount, credit, adjustment and total. */
class OrderSummaryBinding(
    val root: View,
    val lineItems: LinearLayout,
    val subtotalValue: TextView,
    val discountLabel: TextView,
    val discountValue: TextView,
    val creditLabel: TextView,
    val creditValue: TextView,
    val adjustmentLabel: TextView,
    val adjustmentValue: TextView,
    val totalLabel: TextView,
    val totalValue: TextView,
    val shipmentSection: View,
) {
    companion object {
        /**
         * The root is kept as a plain View with no cast, so the summary can sit under a root of
         * any layout type; only the eleven child ids must be present.
         */
        @JvmStatic
        fun bind(rootView: View) = OrderSummaryBinding(
            rootView,
            rootView.requireView(R.id.order_line_items),
            rootView.requireView(R.id.order_subtotal_value),
            rootView.requireView(R.id.order_discount_label),
            rootView.requireView(R.id.order_discount_value),
            rootView.requireView(R.id.order_credit_label),
            rootView.requireView(R.id.order_credit_value),
            rootView.requireView(R.id.order_adjustment_label),
            rootView.requireView(R.id.order_adjustment_value),
            rootView.requireView(R.id.order_total_label),
            rootView.requireView(R.id.order_total_value),
            rootView.requireView(R.id.order_shipment_section),
        )
    }
}
