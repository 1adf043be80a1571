package dialogs

import android.app.Dialog
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import com.albebex.wireless.boostone.R
import databinding.DisclaimerBinding
import databinding.LayoutBinding

/** The layout inflater of [fragment]'s dialog. */
fun inflater(fragment: DialogFragment): LayoutInflater = LayoutInflater.from(fragment.requireContext())

/** A dialog showing [binding]'s view; [cancelable] also lets a tap outside close it; [fullScreen] fills the window. */
fun createDialog(fragment: DialogFragment, binding: LayoutBinding, cancelable: Boolean, fullScreen: Boolean): Dialog =
    AppDialog(fragment.requireContext(), R.style.CommsPrefsDialog).apply {
        setContentView(binding.root)
        setCancelable(cancelable)
        setCanceledOnTouchOutside(cancelable)
        if (fullScreen) window?.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT)
    }

/** A dialog showing [binding]'s view that only its buttons close ([flags] as the callers pass them). */
fun createDefaultDialog(fragment: DialogFragment, binding: DisclaimerBinding, @Suppress("UNUSED_PARAMETER") flags: Int): Dialog =
    AppDialog(fragment.requireContext(), R.style.CommsPrefsDialog).apply {
        setContentView(binding.root)
        setCanceledOnTouchOutside(false)
    }
