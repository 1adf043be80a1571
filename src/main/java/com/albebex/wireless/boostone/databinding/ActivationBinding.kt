/*
 * Wraps the activation layout's FrameLayout root and its fragment container in a ViewBinding, so
 * the screen reaches the container without its own lookups.
 */
package com.albebex.wireless.boostone.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import com.albebex.wireless.boostone.R
import databinding.inflateLayout
import databinding.requireView

/** View binding of `layout/activation`: the host of the activation graph. */
class ActivationBinding(private val rootView: FrameLayout, val navHostFragment: FragmentContainerView) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivationBinding = inflate(inflater, null, false)

        /**
         * Inflates into parent only when attachToParent is true; the one-argument form passes no
         * parent and never attaches.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivationBinding =
            bind(inflater.inflateLayout(R.layout.activation, parent, attachToParent))

        /**
         * The cast throws ClassCastException if the layout's root is not a FrameLayout; the
         * container's type is inferred from the constructor parameter.
         */
        @JvmStatic
        fun bind(view: View) = ActivationBinding(view as FrameLayout, view.requireView(R.id.nav_host_fragment_activation))
    }
}
