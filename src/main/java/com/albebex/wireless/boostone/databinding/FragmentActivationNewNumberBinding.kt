/*
 * Binds the new-number screen: subtitle and description text plus one button. Both inflate
 * overloads end in bind, which resolves the three children by id.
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

/** View binding of `layout/fragment_activation_new_number`: activate with a new number. */
class FragmentActivationNewNumberBinding(
    private val rootView: View,
    val subtitleText: TextView,
    val description: TextView,
    val button: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Equivalent to the three-argument form with a null parent and attachToParent false.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentActivationNewNumberBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentActivationNewNumberBinding =
            bind(inflater.inflateLayout(R.layout.fragment_activation_new_number, parent, attachToParent))

        /**
         * subtitle_text and description are both TextViews, so swapping those two lines would
         * compile and put each text view in the other's field.
         */
        @JvmStatic
        fun bind(view: View) = FragmentActivationNewNumberBinding(
            view,
            view.requireView(R.id.subtitle_text),
            view.requireView(R.id.description),
            view.requireView(R.id.button),
        )
    }
}
