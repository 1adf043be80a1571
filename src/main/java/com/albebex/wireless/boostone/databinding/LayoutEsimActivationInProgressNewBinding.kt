/*
 * Typed access to the in-progress layout shown for a new number: two TextViews found by id under
 * the root. Both inflate overloads pass into bind, and getRoot returns the view that bind was
 * given.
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

/** View binding of `layout/layout_esim_activation_in_progress_new`: a new number. */
class LayoutEsimActivationInProgressNewBinding(
    private val rootView: View,
    val subtitle: TextView,
    val progressIncompleteSubtitle: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LayoutEsimActivationInProgressNewBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutEsimActivationInProgressNewBinding =
            bind(inflater.inflateLayout(R.layout.layout_esim_activation_in_progress_new, parent, attachToParent))

        /**
         * The ids subtitle and progress_incomplete_subtitle also occur in the existing-number
         * layout. Each binding looks them up only under its own root, so the two never clash.
         */
        @JvmStatic
        fun bind(view: View) = LayoutEsimActivationInProgressNewBinding(
            view,
            view.requireView(R.id.subtitle),
            view.requireView(R.id.progress_incomplete_subtitle),
        )
    }
}
