package actions

import android.util.Patterns
import android.view.View
import androidx.navigation.fragment.findNavController
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.commsprefs.dialog.AddEmailDialog
import databinding.LayoutBinding
import producers.OwnerProducer
import viewmodels.ViewModelInitializer

/** "Done" of the add-email dialog ([kind] 16): an address that is not an email is refused with an error on the field;
 *  a valid one is added, the dialog closes, and [navigateToId] (when given) opens next. */
class DoneClickListener(
    private val binding: LayoutBinding,
    private val dialog: AddEmailDialog,
    private val navigateToId: Int?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val email = binding.emailInput!!.text?.toString().orEmpty().trim()
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.emailLayout!!.error = dialog.getString(R.string.comms_email_invalid)
            return
        }
        ViewModelInitializer(12, dialog, OwnerProducer(dialog, 1)).invoke().addEmail(email)
        val navController = dialog.findNavController()
        dialog.dismiss()
        if (navigateToId != null && navigateToId != 0) navController.navigate(navigateToId)
    }
}
