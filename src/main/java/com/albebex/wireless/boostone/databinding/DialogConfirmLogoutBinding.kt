/*
 * Gives typed access to the logout confirmation dialog's root and its yes and no buttons, found by
 * id in the inflated layout.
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

/** View binding of `layout/dialog_confirm_logout`. */
class DialogConfirmLogoutBinding(
    val root: LinearLayout,
    val confirmLogoutYes: Button,
    val confirmLogoutNo: Button,
) {
    companion object {
        /**
         * Inflates detached by passing no parent; the three-argument form lets a caller attach the
         * view to a parent instead.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogConfirmLogoutBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogConfirmLogoutBinding =
            bind(inflater.inflateLayout(R.layout.dialog_confirm_logout, parent, attachToParent))

        /**
         * Each button's type is inferred from the constructor parameter it fills.
         */
        @JvmStatic
        fun bind(rootView: View) = DialogConfirmLogoutBinding(
            rootView as LinearLayout,
            rootView.requireView(R.id.confirm_logout_yes),
            rootView.requireView(R.id.confirm_logout_no),
        )
    }
}
