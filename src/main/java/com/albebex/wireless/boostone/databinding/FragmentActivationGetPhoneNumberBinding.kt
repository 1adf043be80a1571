/*
 * Binds the screen that offers keeping a number or taking a new one, giving its title, description
 * and two buttons as fields. inflate inflates the layout and hands the root to bind, which
 * resolves each field by id.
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

/** View binding of `layout/fragment_activation_get_phone_number`: keep a number or get a new one. */
class FragmentActivationGetPhoneNumberBinding(
    private val rootView: View,
    val title: TextView,
    val description: TextView,
    val primaryButton: Button,
    val secondaryButton: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentActivationGetPhoneNumberBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentActivationGetPhoneNumberBinding =
            bind(inflater.inflateLayout(R.layout.fragment_activation_get_phone_number, parent, attachToParent))

        /**
         * Ids map one to one onto field names here. The order of lookups must follow the
         * constructor, since both TextViews share a type and so do both Buttons, and a swap would
         * compile unnoticed.
         */
        @JvmStatic
        fun bind(view: View) = FragmentActivationGetPhoneNumberBinding(
            view,
            view.requireView(R.id.title),
            view.requireView(R.id.description),
            view.requireView(R.id.primary_button),
            view.requireView(R.id.secondary_button),
        )
    }
}
