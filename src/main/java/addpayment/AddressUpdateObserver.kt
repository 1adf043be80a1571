package addpayment

import androidx.fragment.app.FragmentActivity
import com.albebex.wireless.boostone.domain.model.address.Address
import com.albebex.wireless.boostone.ui.screens.addpaymentmethod.AddPaymentMethodFragment

/** The billing address changed with the card: when the server refused it, the form keeps [previous] as the saved one. */
class AddressUpdateObserver(
    private val fragment: AddPaymentMethodFragment,
    @Suppress("UNUSED_PARAMETER") activity: FragmentActivity,
    private val previous: Address?,
) : (Any?) -> Unit {
    override fun invoke(saved: Any?) {
        if (saved != true) fragment.savedAddress = previous
    }
}
