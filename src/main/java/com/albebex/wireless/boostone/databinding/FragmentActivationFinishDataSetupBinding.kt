/*
 * Exposes the final data-setup screen's title, subtitle and body text plus four buttons: done,
 * continue, back and confirm. inflate builds a new tree and passes it to bind, which can also be
 * called on a tree that already exists.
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

/** View binding of `layout/fragment_activation_finish_data_setup`: the last step of an eSIM activation. */
class FragmentActivationFinishDataSetupBinding(
    private val rootView: View,
    val titleView: TextView,
    val subtitleView: TextView,
    val bodyView: TextView,
    val doneButton: Button,
    val continueButton: Button,
    val backButton: Button,
    val confirmButton: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentActivationFinishDataSetupBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentActivationFinishDataSetupBinding =
            bind(inflater.inflateLayout(R.layout.fragment_activation_finish_data_setup, parent, attachToParent))

        /**
         * Seven lookups feed seven positional parameters. With three TextViews and four Buttons,
         * most reorderings still compile; for example, swapping the done_button and back_button
         * lines would make doneButton the back view.
         */
        @JvmStatic
        fun bind(view: View) = FragmentActivationFinishDataSetupBinding(
            view,
            view.requireView(R.id.title_view),
            view.requireView(R.id.subtitle_view),
            view.requireView(R.id.body_view),
            view.requireView(R.id.done_button),
            view.requireView(R.id.continue_button),
            view.requireView(R.id.back_button),
            view.requireView(R.id.confirm_button),
        )
    }
}
