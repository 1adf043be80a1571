package r2

import android.view.View

/** View binding's lookup of a child view by id (null when the layout lacks it). */
object b_2 {
    @JvmStatic
    fun a(id: Int, view: View): View? = view.findViewById(id)
}
