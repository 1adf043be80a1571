/*
 * Binds the port-in basic info screen: an AutoCompleteTextView for the carrier, a Material
 * TextInputLayout with its TextInputEditText for the phone number, and a continue button. The only
 * inflate takes a parent and an attach flag and feeds bind.
 */
package com.albebex.wireless.boostone.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.Button
import androidx.viewbinding.ViewBinding
import com.albebex.wireless.boostone.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import databinding.inflateLayout
import databinding.requireView

/** View binding of `layout/fragment_activation_portin_basic_info`: the number to keep and its carrier. */
class FragmentActivationPortinBasicInfoBinding(
    private val rootView: View,
    val carrierInput: AutoCompleteTextView,
    val phoneInputLayout: TextInputLayout,
    val phoneInput: TextInputEditText,
    val continueButton: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentActivationPortinBasicInfoBinding =
            bind(inflater.inflateLayout(R.layout.fragment_activation_portin_basic_info, parent, attachToParent))

        /**
         * The phone layout and its edit text are separate fields, found by separate ids. Callers
         * can therefore set an error or hint on phoneInputLayout while reading the typed text from
         * phoneInput.
         */
        @JvmStatic
        fun bind(view: View) = FragmentActivationPortinBasicInfoBinding(
            view,
            view.requireView(R.id.carrier_input),
            view.requireView(R.id.phone_input_layout),
            view.requireView(R.id.phone_input),
            view.requireView(R.id.continue_button),
        )
    }
}
