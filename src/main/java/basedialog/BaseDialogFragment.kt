package basedialog

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.DialogFragment
import com.albebex.wireless.boostone.R

/** The app's dialogs: a [DialogFragment] that can call customer care or open the app's store page. */
open class BaseDialogFragment : DialogFragment() {

    fun openCustomerCare() {
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.customer_care_number))))
    }

    fun openAppStore() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + requireContext().packageName)))
    }
}
