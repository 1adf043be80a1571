package views

import android.view.View
import androidx.viewbinding.ViewBindings

/** The view-binding runtime's lookup of a child view by id. */
object ViewFinder {
    fun findChildViewById(id: Int, rootView: View): View? = ViewBindings.findChildViewById<View>(rootView, id)

    fun findView(id: Int, rootView: View): View? = findChildViewById(id, rootView)

    fun findChildView(id: Int, rootView: View): View? = findChildViewById(id, rootView)

    fun findChild(id: Int, rootView: View): View? = findChildViewById(id, rootView)
}
