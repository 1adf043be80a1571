/*
 * Implements ViewBinding for the eSIM-installed confirmation step: a top LinearLayout frame and
 * three buttons (back, secondary and other-device) under a root of any View type.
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

/** View binding of `layout/fragment_activation_confirm_esim_installed`: whether the eSIM is installed. */
class FragmentActivationConfirmEsimInstalledBinding(
    private val rootView: View,
    val topFrame: LinearLayout,
    val backButton: Button,
    val secondaryButton: Button,
    val otherDeviceButton: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentActivationConfirmEsimInstalledBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentActivationConfirmEsimInstalledBinding =
            bind(inflater.inflateLayout(R.layout.fragment_activation_confirm_esim_installed, parent, attachToParent))

        /**
         * topFrame is typed as a LinearLayout and the three buttons as Button; each lookup takes
         * its type from the constructor parameter it fills.
         */
        @JvmStatic
        fun bind(view: View) = FragmentActivationConfirmEsimInstalledBinding(
            view,
            view.requireView(R.id.top_frame),
            view.requireView(R.id.back_button),
            view.requireView(R.id.secondary_button),
            view.requireView(R.id.other_device_button),
        )
    }
}
