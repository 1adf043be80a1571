package bindings

import android.view.View
import androidx.viewbinding.ViewBindings

/** The view binding runtime's lookup, taking the id first. */
object ViewFinder {
    @JvmStatic
    fun <T : View> findChildViewById(id: Int, rootView: View): T? = ViewBindings.findChildViewById(rootView, id)
}
