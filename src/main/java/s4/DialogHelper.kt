package s4

import android.app.Dialog
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.albebex.wireless.app_infinite.R

/**
 * The inflater of a dialog's content: the context's, since a DialogFragment's own `layoutInflater` is made from
 * the dialog that `onCreateDialog` is building.
 */
fun Fragment.dialogInflater(): LayoutInflater = LayoutInflater.from(requireContext())

/** How the Boost Infinite dialogs build their window. */
object DialogHelper {
    @JvmStatic
    fun inflater(fragment: Fragment): LayoutInflater = fragment.dialogInflater()

    /** A dialog in the Infinite dialog style (2132083044) showing [binding]'s root. */
    @JvmStatic
    fun buildDialog(fragment: Fragment, binding: ViewBinding, canceledOnTouchOutside: Boolean): Dialog {
        val dialog = Dialog(fragment.requireContext(), R.style.InfiniteDialogStyle)
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
        return dialog
    }
}
