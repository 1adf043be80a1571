/*
 * Gives an activation screen typed access to the ICCID entry views: the Material TextInputLayout,
 * the TextInputEditText, an error label and a continue button. They are wrapped as a ViewBinding
 * over a root of any type.
 */
package com.albebex.wireless.boostone.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.albebex.wireless.boostone.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import databinding.inflateLayout
import databinding.requireView

/** View binding of `layout/fragment_activation_add_iccid`: the ICCID of the SIM card. */
class FragmentActivationAddIccidBinding(
    private val rootView: View,
    val iccidInputLayout: TextInputLayout,
    val iccidInput: TextInputEditText,
    val errorLabel: TextView,
    val continueButton: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentActivationAddIccidBinding = inflate(inflater, null, false)

        /**
         * Inflates into parent only when attachToParent is true; the one-argument form above
         * passes no parent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentActivationAddIccidBinding =
            bind(inflater.inflateLayout(R.layout.fragment_activation_add_iccid, parent, attachToParent))

        /**
         * iccidInputLayout and iccidInput are looked up separately by id, so the binding holds
         * both the Material wrapper and the edit field, and errorLabel is a third, plain TextView.
         */
        @JvmStatic
        fun bind(view: View) = FragmentActivationAddIccidBinding(
            view,
            view.requireView(R.id.iccid_input_layout),
            view.requireView(R.id.iccid_input),
            view.requireView(R.id.error_label),
            view.requireView(R.id.continue_button),
        )
    }
}
