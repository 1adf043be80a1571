/*
 * Binds the pre-activation screen: title and description text, one button, and a nested
 * LayoutEsimSwapBinding for the content area. Inflating goes through bind, which looks up each
 * child by id and binds the nested layout from the view found at R.id.content.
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

/** View binding of `layout/fragment_activation_esim_pre_activation`: before the eSIM activation. */
class FragmentActivationEsimPreActivationBinding(
    private val rootView: View,
    val titleView: TextView,
    val descriptionView: TextView,
    val content: LayoutEsimSwapBinding,
    val button: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentActivationEsimPreActivationBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentActivationEsimPreActivationBinding =
            bind(inflater.inflateLayout(R.layout.fragment_activation_esim_pre_activation, parent, attachToParent))

        /**
         * The nested binding is given only the view found at R.id.content, not the screen root.
         * The two TextView lookups must keep their order, because they share a type.
         */
        @JvmStatic
        fun bind(view: View) = FragmentActivationEsimPreActivationBinding(
            view,
            view.requireView(R.id.title_view),
            view.requireView(R.id.description_view),
            LayoutEsimSwapBinding.bind(view.requireView(R.id.content)),
            view.requireView(R.id.button),
        )
    }
}
