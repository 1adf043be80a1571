package focus

import android.util.Patterns
import android.view.View
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.commsprefs.dialog.AddEmailDialog
import databinding.LayoutBinding

/** Leaving the add-email field ([kind] 1) with something typed that is not an email shows the field's error. */
class InputFocusListener(private val binding: LayoutBinding, private val dialog: AddEmailDialog, @Suppress("UNUSED_PARAMETER") kind: Int) :
    View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        val email = binding.emailInput!!.text?.toString().orEmpty().trim()
        if (!hasFocus && email.isNotEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.emailLayout!!.error = dialog.getString(R.string.comms_email_invalid)
        }
    }
}
