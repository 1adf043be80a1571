/*
 * Binds the welcome screen for Amazon customers, whose only field is its continue button. inflate
 * builds the tree and bind wraps it.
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

/** View binding of `layout/fragment_activation_welcome_amazon_user`: an Amazon customer's welcome. */
class FragmentActivationWelcomeAmazonUserBinding(
    private val rootView: View,
    val continueButton: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentActivationWelcomeAmazonUserBinding =
            bind(inflater.inflateLayout(R.layout.fragment_activation_welcome_amazon_user, parent, attachToParent))

        /**
         * bind takes the root and the view at R.id.continue_button in one call, and any other
         * child gets no field.
         */
        @JvmStatic
        fun bind(view: View) = FragmentActivationWelcomeAmazonUserBinding(view, view.requireView(R.id.continue_button))
    }
}
