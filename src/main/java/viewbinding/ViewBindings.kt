package viewbinding

import android.view.View

/** The view lookup of generated view bindings (R8-renamed `androidx.viewbinding.ViewBindings`). */
object ViewBindings {
    @JvmStatic
    fun <T : View> a(id: Int, rootView: View): T? = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id)
}
