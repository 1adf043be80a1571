package viewlookup

import android.view.View

/** The view lookup of generated view bindings. */
object ViewLookup {
    @JvmStatic
    fun find(id: Int, rootView: View): View? = rootView.findViewById(id)
}
