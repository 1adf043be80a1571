/*
 * Implements ViewBinding for the line-recovery dialog, keeping its root as any View and exposing
 * only the confirm button.
 */
package com.albebex.wireless.boostone.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.viewbinding.ViewBinding
import com.albebex.wireless.boostone.R
import databinding.inflateLayout
import databinding.requireView

/** View binding of `layout/dialog_line_recovery`: a line being recovered, and its acknowledgement. */
class DialogLineRecoveryBinding(
    private val rootView: View,
    val confirmLineRecovery: Button,
) : ViewBinding {
    /**
     * Returns the root exactly as bind received it, without a cast, so the layout's outer view can
     * be of any type.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogLineRecoveryBinding =
            bind(inflater.inflateLayout(R.layout.dialog_line_recovery, parent, attachToParent))

        /**
         * bind needs only confirm_line_recovery to be present under the view.
         */
        @JvmStatic
        fun bind(view: View) = DialogLineRecoveryBinding(view, view.requireView(R.id.confirm_line_recovery))
    }
}
