package clicks

import android.view.View
import com.albebex.wireless.boostone.ui.screens.commsprefs.dialog.AddEmailDialog
import producers.OwnerProducer
import viewmodels.ViewModelInitializer

/** "Cancel" of the add-email dialog ([kind] 3): the channel that waited for an email stays off. */
class DialogClickListener(private val dialog: AddEmailDialog, @Suppress("UNUSED_PARAMETER") kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        ViewModelInitializer(12, dialog, OwnerProducer(dialog, 1)).invoke().declinePending()
        dialog.dismiss()
    }
}
