package extensions

import androidx.fragment.app.Fragment
import com.albebex.wireless.boostone.ui.screens.activation.ActivationActivity

/** Blocks or frees the activation's window while the screen waits. */
fun Fragment.showLoading(loading: Boolean) {
    (activity as? ActivationActivity)?.setLoading(loading)
}
