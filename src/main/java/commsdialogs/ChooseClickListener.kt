package commsdialogs

import android.view.View
import androidx.navigation.fragment.findNavController
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.commsprefs.dialog.ChooseCommsPrefsDialog

/** The leave-without-saving dialog's buttons: 0 "Yes" leaves the wizard, 1 "No" stays on it. */
class ChooseClickListener(private val dialog: ChooseCommsPrefsDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val navController = dialog.findNavController()
        dialog.dismiss()
        if (kind == 0) navController.popBackStack(R.id.nav_commsprefs, true)
    }
}
