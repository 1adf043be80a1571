/*
 * Binds the screen for a phone without eSIM support, exposing next and back buttons. inflate
 * creates the layout and passes it to bind for the id lookups.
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

/** View binding of `layout/fragment_activation_not_esim_compatible`: a phone that takes no eSIM. */
class FragmentActivationNotEsimCompatibleBinding(
    private val rootView: View,
    val nextButton: Button,
    val backButton: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentActivationNotEsimCompatibleBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentActivationNotEsimCompatibleBinding =
            bind(inflater.inflateLayout(R.layout.fragment_activation_not_esim_compatible, parent, attachToParent))

        /**
         * Both fields are Button, so the lookups must stay in parameter order, next_button first
         * and back_button second. Otherwise nextButton would point at the back view without any
         * compile error.
         */
        @JvmStatic
        fun bind(view: View) = FragmentActivationNotEsimCompatibleBinding(
            view,
            view.requireView(R.id.next_button),
            view.requireView(R.id.back_button),
        )
    }
}
