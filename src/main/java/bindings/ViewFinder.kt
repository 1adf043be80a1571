package bindings

import android.view.View

/** The view lookup of generated view bindings. */
object ViewFinder {
    /** The view with [id] under [rootView], or null. */
    @JvmStatic
    fun <T : View> findChildViewById(id: Int, rootView: View): T? = rootView.findViewById(id)
}
