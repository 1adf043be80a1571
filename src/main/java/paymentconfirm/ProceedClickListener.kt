package paymentconfirm

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.albebex.wireless.boostone.R

/** "Proceed" on the payment confirmation ([kind] 0): back to My Account. */
class ProceedClickListener(private val fragment: Fragment, @Suppress("UNUSED_PARAMETER") kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.findNavController().popBackStack(R.id.myAccountFragment, false)
    }
}
