/*
 * Binds the row linking to what an eSIM includes. The SIM-type and switch-SIM bindings each build
 * one from their own include via bind.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.albebex.wireless.boostone.R

/** View binding of `layout/layout_esim_inclusions`: a link to what an eSIM includes (the whole row is [clickableContainer]). */
class LayoutEsimInclusionsBinding(
    private val rootView: View,
    val title: View,
    val clickableContainer: View,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LayoutEsimInclusionsBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutEsimInclusionsBinding =
            bind(inflater.inflateLayout(R.layout.layout_esim_inclusions, parent, attachToParent))

        /**
         * clickableContainer is the root itself, not a child, so a listener on it covers the whole
         * row; only title is looked up.
         */
        @JvmStatic
        fun bind(view: View) = LayoutEsimInclusionsBinding(
            view,
            view.requireView(R.id.title),
            view,
        )
    }
}
