/*
 * Implements ViewBinding for the subscriber-type-changed dialog, holding a title text view and an
 * OK button under a root of any View type.
 */
package com.albebex.wireless.boostone.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.albebex.wireless.boostone.R
import databinding.inflateLayout
import databinding.requireView

/** View binding of `layout/dialog_subscriber_type_changed`: the account's new type, and its acknowledgement. */
class DialogSubscriberTypeChangedBinding(
    private val rootView: View,
    val title: TextView,
    val dialogSubscriberTypeChangedOkButton: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Inflating is the only entry point: there is no bind, so the views are always looked up
         * on a freshly inflated, detached layout.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogSubscriberTypeChangedBinding {
            val view = inflater.inflateLayout(R.layout.dialog_subscriber_type_changed, null, false)
            return DialogSubscriberTypeChangedBinding(view, view.requireView(R.id.title), view.requireView(R.id.dialog_subscriber_type_changed_ok_button))
        }
    }
}
