package ordering

import com.albebex.wireless.boostone.ui.screens.orderdetails.OrderDetailsFragment

/** What the order details screen gets lazily, by [kind]: 0 the screen's arguments, 1 the owner of its view model. */
class OrderDetailsProviders(private val fragment: OrderDetailsFragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireArguments()
        else -> fragment
    }
}
