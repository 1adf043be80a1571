package uiutils

import android.app.Dialog
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import bindings.DiscountRowBinding
import com.albebex.wireless.boostone.R

/** Helpers of the app's dialogs. */
object DateUtils {
    /** The inflater for a dialog's content (the fragment's own inflater needs the dialog). */
    fun inflaterOf(fragment: DialogFragment): LayoutInflater = LayoutInflater.from(fragment.requireContext())

    /** A dialog of the app's dialog style showing [binding]'s view. */
    fun dialogFor(fragment: DialogFragment, binding: DiscountRowBinding, cancelable: Boolean): Dialog =
        Dialog(fragment.requireContext(), R.style.CustomDialogStyle).apply {
            setContentView(binding.root)
            setCanceledOnTouchOutside(cancelable)
        }
}

/** Leaves the screen under a dismissed dialog: up in [navController], or the activity when there is nothing above. */
fun navigateUpOnDismiss(navigate: Boolean, activity: FragmentActivity, navController: NavController) {
    if (navigate && !navController.navigateUp()) activity.finish()
}
