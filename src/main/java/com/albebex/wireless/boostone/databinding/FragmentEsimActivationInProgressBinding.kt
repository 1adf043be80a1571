/*
 * Binds the eSIM-install layout to typed fields. Both inflate overloads inflate the layout and
 * pass the result to bind, which finds the LinearLayout and the Button by id under that view. The
 * root is stored privately and returned by getRoot, which ViewBinding requires.
 */
package com.albebex.wireless.boostone.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.albebex.wireless.boostone.R
import databinding.inflateLayout
import databinding.requireView

/** View binding of `layout/fragment_esim_activation_in_progress`: the eSIM being installed. */
class FragmentEsimActivationInProgressBinding(
    private val rootView: View,
    val layout: LinearLayout,
    val button: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Inflates with a null parent and without attaching, so the caller must add getRoot() to a
         * container itself.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentEsimActivationInProgressBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentEsimActivationInProgressBinding =
            bind(inflater.inflateLayout(R.layout.fragment_esim_activation_in_progress, parent, attachToParent))

        /**
         * The view given here becomes the root as it is, so layout and button are searched only
         * within that view's subtree.
         */
        @JvmStatic
        fun bind(view: View) = FragmentEsimActivationInProgressBinding(
            view,
            view.requireView(R.id.layout),
            view.requireView(R.id.button),
        )
    }
}
