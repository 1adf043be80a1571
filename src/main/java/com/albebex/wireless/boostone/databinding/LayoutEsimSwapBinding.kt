/*
 * Typed access to the eSIM-swap row. bind stores the root both as the ViewBinding root and as
 * container, and looks up only the label by id.
 */
package com.albebex.wireless.boostone.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.albebex.wireless.boostone.R
import databinding.inflateLayout
import databinding.requireView

/** View binding of `layout/layout_esim_swap`: a link that explains moving a number to an eSIM (the row is [container]). */
class LayoutEsimSwapBinding(
    private val rootView: View,
    val container: View,
    val label: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LayoutEsimSwapBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutEsimSwapBinding =
            bind(inflater.inflateLayout(R.layout.layout_esim_swap, parent, attachToParent))

        /**
         * The same view is passed twice, so container and getRoot() are the same object. A click
         * listener or visibility set on container acts on the whole inflated row.
         */
        @JvmStatic
        fun bind(view: View) = LayoutEsimSwapBinding(
            view,
            view,
            view.requireView(R.id.label),
        )
    }
}
