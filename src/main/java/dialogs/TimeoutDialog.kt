package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.albebex.wireless.boostone.R

/** Shown by the splash when the app could not start in time: try again, or close the app. */
class TimeoutDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.timeout_dialog_title)
            .setMessage(R.string.timeout_dialog_message)
            .setPositiveButton(R.string.try_again) { _, _ -> requireActivity().recreate() }
            .setNegativeButton(R.string.close) { _, _ -> requireActivity().finishAffinity() }
            .create()
    }
}
