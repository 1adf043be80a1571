/*
 * Binds the default-card-deleted dialog's LinearLayout root and its two buttons,
 * default_card_deleted_one and default_card_deleted_two.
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

/** View binding of `layout/dialog_default_card_deleted`. */
class DialogDefaultCardDeletedBinding(
    val root: LinearLayout,
    val defaultCardDeletedOne: Button,
    val defaultCardDeletedTwo: Button,
) {
    companion object {
        /**
         * Only the three-argument inflate exists here, so callers must pass a parent, possibly
         * null, and say whether to attach.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogDefaultCardDeletedBinding =
            bind(inflater.inflateLayout(R.layout.dialog_default_card_deleted, parent, attachToParent))

        /**
         * Both buttons are looked up by id under the root, in the constructor's order: one, then
         * two.
         */
        @JvmStatic
        fun bind(rootView: View) = DialogDefaultCardDeletedBinding(
            rootView as LinearLayout,
            rootView.requireView(R.id.default_card_deleted_one),
            rootView.requireView(R.id.default_card_deleted_two),
        )
    }
}
