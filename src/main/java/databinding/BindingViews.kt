package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** Finds a view of a binding's layout, failing like generated view binding when it is missing. */
internal fun <T : View> View.requireView(id: Int): T =
    findViewById<T>(id) ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

internal fun LayoutInflater.inflateLayout(layoutId: Int, parent: ViewGroup?, attachToParent: Boolean): View {
    val root = inflate(layoutId, parent, false)
    if (attachToParent) parent?.addView(root)
    return root
}
