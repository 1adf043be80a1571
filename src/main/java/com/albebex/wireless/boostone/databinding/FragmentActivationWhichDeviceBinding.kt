/*
 * Binds the which-device screen, exposing a primary and a secondary button. inflate creates the
 * layout and passes it to bind.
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

/** View binding of `layout/fragment_activation_which_device`: this phone or another one. */
class FragmentActivationWhichDeviceBinding(
    private val rootView: View,
    val primaryButton: Button,
    val secondaryButton: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentActivationWhichDeviceBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentActivationWhichDeviceBinding =
            bind(inflater.inflateLayout(R.layout.fragment_activation_which_device, parent, attachToParent))

        /**
         * Both fields are Button, so swapping the two lookups would compile yet give primaryButton
         * the secondary view.
         */
        @JvmStatic
        fun bind(view: View) = FragmentActivationWhichDeviceBinding(
            view,
            view.requireView(R.id.primary_button),
            view.requireView(R.id.secondary_button),
        )
    }
}
