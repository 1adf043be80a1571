/*
 * Gives the eSIM activation screen's device image, progress bar, check mark, status text, details
 * area, SMS text and two buttons as typed fields. Both inflate overloads end in bind, which finds
 * every child by id under the root it is given.
 */
package com.albebex.wireless.boostone.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.albebex.wireless.boostone.R
import databinding.inflateLayout
import databinding.requireView

/** View binding of `layout/fragment_activation_esim_activation`: the eSIM activation. */
class FragmentActivationEsimActivationBinding(
    private val rootView: View,
    val deviceImage: ImageView,
    val progressBar: ProgressBar,
    val checkImage: ImageView,
    val statusText: TextView,
    val detailsLayout: View,
    val smsText: TextView,
    val primaryButton: Button,
    val secondaryButton: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Shorthand for the three-argument form with a null parent and attachToParent false.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentActivationEsimActivationBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentActivationEsimActivationBinding =
            bind(inflater.inflateLayout(R.layout.fragment_activation_esim_activation, parent, attachToParent))

        /**
         * Both buttons share the type Button, so swapping their two lookups would still compile
         * but wire primaryButton to the secondary_button view. Keep the id order matched to the
         * parameters.
         */
        @JvmStatic
        fun bind(view: View) = FragmentActivationEsimActivationBinding(
            view,
            view.requireView(R.id.device_image),
            view.requireView(R.id.progress_bar),
            view.requireView(R.id.check_image),
            view.requireView(R.id.status_text),
            view.requireView(R.id.details_layout),
            view.requireView(R.id.sms_text),
            view.requireView(R.id.primary_button),
            view.requireView(R.id.secondary_button),
        )
    }
}
