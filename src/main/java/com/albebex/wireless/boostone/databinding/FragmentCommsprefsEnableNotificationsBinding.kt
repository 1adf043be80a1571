/*
 * Binds the enable-notifications screen: a toolbar binding, a linear progress indicator, and
 * enable and decline buttons. Unlike the other bindings here, it does not implement ViewBinding
 * and has no inflate, so callers bind a view that already exists.
 */
package com.albebex.wireless.boostone.databinding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.albebex.wireless.boostone.R
import com.google.android.material.progressindicator.LinearProgressIndicator
import databinding.ToolbarBinding
import databinding.requireView

/** View binding of `layout/fragment_commsprefs_enable_notifications`. */
class FragmentCommsprefsEnableNotificationsBinding(
    val root: LinearLayout,
    val layoutHeader: ToolbarBinding,
    val progress: LinearProgressIndicator,
    val buttonEnable: Button,
    val buttonDecline: Button,
) {
    companion object {
        /**
         * The cast requires the root to be a LinearLayout and throws ClassCastException otherwise.
         * The header is bound as a ToolbarBinding from the view at R.id.comms_header.
         */
        @JvmStatic
        fun bind(rootView: View) = FragmentCommsprefsEnableNotificationsBinding(
            rootView as LinearLayout,
            ToolbarBinding.bind(rootView.requireView(R.id.comms_header)),
            rootView.requireView(R.id.comms_progress),
            rootView.requireView(R.id.comms_button_enable),
            rootView.requireView(R.id.comms_button_decline),
        )
    }
}
