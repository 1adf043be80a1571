package layouts

import android.view.View
import bindings.DiscountRowBinding
import com.albebex.wireless.boostone.R

/**
 * A merged binding of two layouts.
 * The bill history ([bind]): its toolbar ([firstView], a [DiscountRowBinding]), the list of past bills
 * ([recyclerView]), the message shown when there are none ([addressField]) and the progress bar ([apartmentField]).
 * An included address form ([bindIncluded]): the street field's layout ([firstView]), the suggestions
 * ([recyclerView]), the street ([addressField]) and apartment ([apartmentField]) fields.
 */
class FragmentBillHistoryBinding(
    val root: View,
    val firstView: Any,
    val recyclerView: View,
    val addressField: View,
    val apartmentField: View,
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentBillHistoryBinding(
            view,
            DiscountRowBinding.bind(view.findViewById(R.id.bill_history_toolbar)),
            view.findViewById(R.id.bill_history_list),
            view.findViewById(R.id.bill_history_empty),
            view.findViewById(R.id.bill_history_progress),
        )

        @JvmStatic
        fun bindIncluded(view: View) = FragmentBillHistoryBinding(
            view,
            view.findViewById(R.id.billing_address_street_layout),
            view.findViewById(R.id.billing_address_suggestions),
            view.findViewById(R.id.billing_address_street),
            view.findViewById(R.id.billing_address_apartment),
        )
    }
}
