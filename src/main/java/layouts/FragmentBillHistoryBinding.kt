package layouts

import android.view.View
import com.albebex.wireless.boostone.R

/**
 * The merged binding of an included address form: the street field's layout ([firstView]), the suggestions
 * ([recyclerView]), the street ([addressField]) and apartment ([apartmentField]) fields.
 */
class FragmentBillHistoryBinding(
    val root: View,
    val firstView: View,
    val recyclerView: View,
    val addressField: View,
    val apartmentField: View,
) {
    companion object {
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
