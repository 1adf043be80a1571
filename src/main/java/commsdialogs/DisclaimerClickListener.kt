package commsdialogs

import android.view.View
import com.albebex.wireless.boostone.ui.screens.commsprefs.dialog.CommsDisclaimerDialog
import producers.OwnerProducer
import viewmodels.ViewModelInitializer

/** The third-party disclaimer's buttons: 0 "Yes" accepts it and turns the channel on, 1 "No" leaves it off. */
class DisclaimerClickListener(private val dialog: CommsDisclaimerDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val viewModel = ViewModelInitializer(14, dialog, OwnerProducer(dialog, 3)).invoke()
        if (kind == 0) viewModel.confirmPending() else viewModel.declinePending()
        dialog.dismiss()
    }
}
