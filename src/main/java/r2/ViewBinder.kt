package r2

import android.view.View

/** View binding's lookup of a child view by id (null when the layout lacks it). */
object ViewBinder {
    @JvmStatic
    fun findChildView(id: Int, view: View): View? = view.findViewById(id)
}
