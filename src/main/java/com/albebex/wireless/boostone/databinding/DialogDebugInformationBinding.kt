/*
 * Binds the dialog_debug_information layout's LinearLayout root, a second LinearLayout found under
 * it by the id linear_layout, and the confirming button.
 */
package com.albebex.wireless.boostone.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.albebex.wireless.boostone.R
import databinding.inflateLayout
import databinding.requireView

/** View binding of `layout/dialog_debug_information`. */
class DialogDebugInformationBinding(
    val root: LinearLayout,
    val linearLayout: LinearLayout,
    val confirmDebugInformation: Button,
) {
    companion object {
        /**
         * Inflates with no parent and without attaching, leaving the caller to place the root
         * view.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogDebugInformationBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogDebugInformationBinding =
            bind(inflater.inflateLayout(R.layout.dialog_debug_information, parent, attachToParent))

        /**
         * The root is cast to LinearLayout, so the layout's outer view must be one; linearLayout
         * is a different view looked up beneath it.
         */
        @JvmStatic
        fun bind(rootView: View) = DialogDebugInformationBinding(
            rootView as LinearLayout,
            rootView.requireView(R.id.linear_layout),
            rootView.requireView(R.id.confirm_debug_information),
        )
    }
}
