/*
 * Holds the support screen's three buttons, for the action, for calling support and for
 * cancelling, found by id when the layout is bound. Either inflate overload inflates the layout
 * and passes the result to bind.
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

/** View binding of `layout/fragment_activation_esim_support`: help from support with the eSIM. */
class FragmentActivationEsimSupportBinding(
    private val rootView: View,
    val actionButton: Button,
    val callSupportButton: Button,
    val cancelButton: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentActivationEsimSupportBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentActivationEsimSupportBinding =
            bind(inflater.inflateLayout(R.layout.fragment_activation_esim_support, parent, attachToParent))

        /**
         * All three fields are Button, so the compiler cannot catch swapped lookups. Each id must
         * sit at the position of its matching parameter, or a tap handler meant for cancel could
         * end up on the call button.
         */
        @JvmStatic
        fun bind(view: View) = FragmentActivationEsimSupportBinding(
            view,
            view.requireView(R.id.action_button),
            view.requireView(R.id.call_support_button),
            view.requireView(R.id.cancel_button),
        )
    }
}
