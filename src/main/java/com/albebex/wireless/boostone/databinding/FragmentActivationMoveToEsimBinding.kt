/*
 * Binds the move-to-eSIM screen, exposing its subtitle text and continue button. The only inflate
 * takes a parent and an attach flag and passes the new root to bind.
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

/** View binding of `layout/fragment_activation_move_to_esim`: moving the line from its physical SIM to an eSIM. */
class FragmentActivationMoveToEsimBinding(
    private val rootView: View,
    val subtitleText: TextView,
    val continueButton: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentActivationMoveToEsimBinding =
            bind(inflater.inflateLayout(R.layout.fragment_activation_move_to_esim, parent, attachToParent))

        /**
         * Lookup order follows the constructor: subtitle_text feeds subtitleText and
         * continue_button feeds continueButton, each typed by the parameter it fills.
         */
        @JvmStatic
        fun bind(view: View) = FragmentActivationMoveToEsimBinding(
            view,
            view.requireView(R.id.subtitle_text),
            view.requireView(R.id.continue_button),
        )
    }
}
