/*
 * Holds typed references to the finish-setup screen's views, built by bind from a root that is
 * already inflated. bind casts the root to LinearLayout and looks up the header, progress bar and
 * finish button by id. It also wraps the header view in a ToolbarBinding.
 */
package com.albebex.wireless.boostone.databinding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.albebex.wireless.boostone.R
import com.google.android.material.progressindicator.LinearProgressIndicator
import databinding.ToolbarBinding
import databinding.requireView

/** View binding of `layout/fragment_commsprefs_finish_setup`. */
class FragmentCommsprefsFinishSetupBinding(
    val root: LinearLayout,
    val layoutHeader: ToolbarBinding,
    val progress: LinearProgressIndicator,
    val buttonFinish: Button,
) {
    /**
     * There is no inflate here, so the caller inflates the layout and then calls bind. A root that
     * is not a LinearLayout makes the cast throw ClassCastException.
     */
    companion object {
        @JvmStatic
        fun bind(rootView: View) = FragmentCommsprefsFinishSetupBinding(
            rootView as LinearLayout,
            ToolbarBinding.bind(rootView.requireView(R.id.comms_header)),
            rootView.requireView(R.id.comms_progress),
            rootView.requireView(R.id.comms_button_finish),
        )
    }
}
