/*
 * Binds the account-suspended dialog's LinearLayout root, its body text and two buttons, call and
 * subscribe, so a dialog can inflate the layout and wire them up.
 */
package com.albebex.wireless.boostone.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.albebex.wireless.boostone.R
import databinding.inflateLayout
import databinding.requireView

/** View binding of `layout/dialog_account_suspended`. */
class DialogAccountSuspendedBinding(
    val root: LinearLayout,
    val body: TextView,
    val call: Button,
    val subscribe: Button,
) {
    companion object {
        /**
         * Passes a null parent and false, so the view is built detached and the caller adds it,
         * for example as a dialog's content.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogAccountSuspendedBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogAccountSuspendedBinding =
            bind(inflater.inflateLayout(R.layout.dialog_account_suspended, parent, attachToParent))

        /**
         * The root must be a LinearLayout, or the cast throws.
         */
        @JvmStatic
        fun bind(rootView: View) = DialogAccountSuspendedBinding(
            rootView as LinearLayout,
            rootView.requireView(R.id.body),
            rootView.requireView(R.id.call),
            rootView.requireView(R.id.subscribe),
        )
    }
}
