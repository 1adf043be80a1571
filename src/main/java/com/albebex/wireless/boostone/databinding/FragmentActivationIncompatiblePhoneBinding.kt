/*
 * Binds the incompatible-phone screen, whose only typed child is a single button. inflate builds
 * the layout and bind wraps it.
 */
package com.albebex.wireless.boostone.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.viewbinding.ViewBinding
import com.albebex.wireless.boostone.R
import databinding.inflateLayout
import databinding.requireView

/** View binding of `layout/fragment_activation_incompatible_phone`: a phone the network does not support. */
class FragmentActivationIncompatiblePhoneBinding(
    private val rootView: View,
    val button: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Same as calling the three-argument form with a null parent and attachToParent false.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentActivationIncompatiblePhoneBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentActivationIncompatiblePhoneBinding =
            bind(inflater.inflateLayout(R.layout.fragment_activation_incompatible_phone, parent, attachToParent))

        /**
         * Only R.id.button is looked up, so any other view in this layout has no field here.
         */
        @JvmStatic
        fun bind(view: View) = FragmentActivationIncompatiblePhoneBinding(
            view,
            view.requireView(R.id.button),
        )
    }
}
