package clicks

import android.view.View
import androidx.fragment.app.Fragment
import com.albebex.wireless.boostone.ui.screens.billingaddress.BillingAddressFragment

/** The buttons of the screens, by [kind]: 20 the billing address screen's back arrow. */
class ActionClickListener(private val fragment: Fragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            20 -> (fragment as BillingAddressFragment).handleBack()
        }
    }
}
