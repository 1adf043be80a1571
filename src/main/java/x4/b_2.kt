package x4

import android.view.View
import androidx.viewbinding.ViewBindings

/** The legacy bindings' child lookup (R8-merged `ViewBindings.findChildViewById`, arguments swapped). */
object b_2 {
    @JvmStatic
    fun a(id: Int, rootView: View): View? = ViewBindings.findChildViewById(rootView, id)
}
