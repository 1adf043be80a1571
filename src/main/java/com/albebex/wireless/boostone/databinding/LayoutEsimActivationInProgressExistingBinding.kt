/*
 * Gives typed access to the in-progress layout for a line that keeps its number: an image, two
 * pairs of subtitles and three buttons. Both inflate overloads end in bind, which finds every view
 * by id under the given root. The root is stored privately and returned by getRoot.
 */
package com.albebex.wireless.boostone.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.albebex.wireless.boostone.R
import databinding.inflateLayout
import databinding.requireView

/** View binding of `layout/layout_esim_activation_in_progress_existing`: a line that keeps its number. */
class LayoutEsimActivationInProgressExistingBinding(
    private val rootView: View,
    val imageView: ImageView,
    val subtitle: TextView,
    val progressIncompleteSubtitle: TextView,
    val progressIncompleteSubtitle1: TextView,
    val button: Button,
    val button1: Button,
    val supportButton: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Inflates detached, with a null parent and no attaching, so the caller adds the root to
         * its container.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LayoutEsimActivationInProgressExistingBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutEsimActivationInProgressExistingBinding =
            bind(inflater.inflateLayout(R.layout.layout_esim_activation_in_progress_existing, parent, attachToParent))

        /**
         * The argument order must match the constructor. progress_incomplete_subtitle goes to
         * progressIncompleteSubtitle and progress_incomplete_subtitle1 to
         * progressIncompleteSubtitle1, and the same holds for button and button1. Swapping two ids
         * of the same view type still compiles but wires the wrong view.
         */
        @JvmStatic
        fun bind(view: View) = LayoutEsimActivationInProgressExistingBinding(
            view,
            view.requireView(R.id.image_view),
            view.requireView(R.id.subtitle),
            view.requireView(R.id.progress_incomplete_subtitle),
            view.requireView(R.id.progress_incomplete_subtitle1),
            view.requireView(R.id.button),
            view.requireView(R.id.button1),
            view.requireView(R.id.support_button),
        )
    }
}
