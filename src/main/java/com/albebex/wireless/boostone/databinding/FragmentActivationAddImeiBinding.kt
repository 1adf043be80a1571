/*
 * Binds the IMEI entry screen of activation as a ViewBinding: title and subtitle text, a
 * TextInputLayout with its EditText, an error text view and an action button, all under a root of
 * any View type.
 */
package com.albebex.wireless.boostone.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.albebex.wireless.boostone.R
import com.google.android.material.textfield.TextInputLayout
import databinding.inflateLayout
import databinding.requireView

/** View binding of `layout/fragment_activation_add_imei`: the IMEI of the phone. */
class FragmentActivationAddImeiBinding(
    private val rootView: View,
    val title: TextView,
    val subtitle: TextView,
    val textInputLayout: TextInputLayout,
    val editText: EditText,
    val errorText: TextView,
    val actionButton: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Passes no parent and false, so the returned root is detached.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentActivationAddImeiBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentActivationAddImeiBinding =
            bind(inflater.inflateLayout(R.layout.fragment_activation_add_imei, parent, attachToParent))

        /**
         * Six views are looked up beneath the root in constructor order; editText is typed as a
         * plain EditText, not as the Material edit field used on the ICCID screen.
         */
        @JvmStatic
        fun bind(view: View) = FragmentActivationAddImeiBinding(
            view,
            view.requireView(R.id.title),
            view.requireView(R.id.subtitle),
            view.requireView(R.id.text_input_layout),
            view.requireView(R.id.edit_text),
            view.requireView(R.id.error_text),
            view.requireView(R.id.action_button),
        )
    }
}
