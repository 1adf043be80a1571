/*
 * Binds the use-this-SIM screen: title text, phone number text, and primary and secondary buttons.
 * Both inflate overloads pass the inflated root to bind.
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

/** View binding of `layout/fragment_activation_use_this_sim`: the SIM card the line has already. */
class FragmentActivationUseThisSimBinding(
    private val rootView: View,
    val titleText: TextView,
    val phoneNumberText: TextView,
    val primaryButton: Button,
    val secondaryButton: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentActivationUseThisSimBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentActivationUseThisSimBinding =
            bind(inflater.inflateLayout(R.layout.fragment_activation_use_this_sim, parent, attachToParent))

        /**
         * The fields come in pairs of one type, two TextViews and two Buttons, so each lookup must
         * stay at its parameter's position. Swapping the primary_button and secondary_button lines
         * would still compile.
         */
        @JvmStatic
        fun bind(view: View) = FragmentActivationUseThisSimBinding(
            view,
            view.requireView(R.id.title_text),
            view.requireView(R.id.phone_number_text),
            view.requireView(R.id.primary_button),
            view.requireView(R.id.secondary_button),
        )
    }
}
