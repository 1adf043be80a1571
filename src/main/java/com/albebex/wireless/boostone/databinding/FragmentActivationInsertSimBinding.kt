/*
 * Binds the insert-SIM screen, exposing a continue button and the nested eSIM swap layout as its
 * own binding. Both inflate overloads reach bind, which finds the nested container by id and binds
 * it before looking up the button.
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

/** View binding of `layout/fragment_activation_insert_sim`: the SIM card to put in. */
class FragmentActivationInsertSimBinding(
    private val rootView: View,
    val esimPreActivation: LayoutEsimSwapBinding,
    val continueButton: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentActivationInsertSimBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentActivationInsertSimBinding =
            bind(inflater.inflateLayout(R.layout.fragment_activation_insert_sim, parent, attachToParent))

        /**
         * The nested binding receives only the view at R.id.esim_pre_activation, the same id the
         * IMEI-changed screen uses for its swap layout.
         */
        @JvmStatic
        fun bind(view: View) = FragmentActivationInsertSimBinding(
            view,
            LayoutEsimSwapBinding.bind(view.requireView(R.id.esim_pre_activation)),
            view.requireView(R.id.continue_button),
        )
    }
}
