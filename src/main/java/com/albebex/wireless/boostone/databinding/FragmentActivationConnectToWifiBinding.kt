/*
 * Implements ViewBinding for the Wi-Fi connection step of activation, holding a description text
 * view and one button under a root of any View type.
 */
package com.albebex.wireless.boostone.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.albebex.wireless.boostone.R
import databinding.inflateLayout
import databinding.requireView

/** View binding of `layout/fragment_activation_connect_to_wifi`: connecting to Wi-Fi for the eSIM. */
class FragmentActivationConnectToWifiBinding(
    private val rootView: View,
    val description: TextView,
    val button: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentActivationConnectToWifiBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentActivationConnectToWifiBinding =
            bind(inflater.inflateLayout(R.layout.fragment_activation_connect_to_wifi, parent, attachToParent))

        /**
         * Both views are looked up under the given view, whose own type goes unchecked because the
         * root is stored as a plain View.
         */
        @JvmStatic
        fun bind(view: View) = FragmentActivationConnectToWifiBinding(
            view,
            view.requireView(R.id.description),
            view.requireView(R.id.button),
        )
    }
}
