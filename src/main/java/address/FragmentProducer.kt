package address

import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.billingaddress.BillingAddressFragment

/** What the billing address screen makes on demand: 0 the toolbar's edit action (edit mode, focus on the street), 2 its activity. */
class FragmentProducer(private val fragment: BillingAddressFragment, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            fragment.isEditMode = true
            fragment.requireView().findViewById<android.view.View>(R.id.billing_address_street).requestFocus()
        }
        else -> fragment.requireActivity()
    }
}
