package A2

import android.view.View
import androidx.viewbinding.ViewBindings

/** The view-binding lookup under its R8 name: the view [id] inside [view], or null. */
object b_2 {
    @JvmStatic
    fun a(id: Int, view: View): View? = ViewBindings.findChildViewById<View>(view, id)
}
