/*
 * Binds one key and value row of dialog_debug_information_item: a LinearLayout root holding the
 * itemKey and itemValue text views.
 */
package com.albebex.wireless.boostone.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.albebex.wireless.boostone.R
import databinding.inflateLayout
import databinding.requireView

/** View binding of `layout/dialog_debug_information_item`. */
class DialogDebugInformationItemBinding(
    val root: LinearLayout,
    val itemKey: TextView,
    val itemValue: TextView,
) {
    companion object {
        /**
         * Builds a detached row; a caller adding rows to a container can use the three-argument
         * form with attachToParent set to true instead.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogDebugInformationItemBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogDebugInformationItemBinding =
            bind(inflater.inflateLayout(R.layout.dialog_debug_information_item, parent, attachToParent))

        /**
         * Each inflation yields fresh text views, so every row needs its own binding.
         */
        @JvmStatic
        fun bind(rootView: View) = DialogDebugInformationItemBinding(
            rootView as LinearLayout,
            rootView.requireView(R.id.item_key),
            rootView.requireView(R.id.item_value),
        )
    }
}
