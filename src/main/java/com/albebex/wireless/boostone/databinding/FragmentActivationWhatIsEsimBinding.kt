/*
 * Wraps the eSIM explainer layout, which has no child fields, so the binding holds only its root.
 * Both inflate overloads still end in bind.
 */
package com.albebex.wireless.boostone.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.albebex.wireless.boostone.R
import databinding.inflateLayout
import databinding.requireView

/** View binding of `layout/fragment_activation_what_is_esim`: what an eSIM is. */
class FragmentActivationWhatIsEsimBinding(
    private val rootView: View,

) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentActivationWhatIsEsimBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentActivationWhatIsEsimBinding =
            bind(inflater.inflateLayout(R.layout.fragment_activation_what_is_esim, parent, attachToParent))

        /**
         * bind does no lookups, so it stores whatever view it is given as the root.
         */
        @JvmStatic
        fun bind(view: View) = FragmentActivationWhatIsEsimBinding(
            view,

        )
    }
}
