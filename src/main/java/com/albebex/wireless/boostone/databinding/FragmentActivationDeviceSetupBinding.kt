/*
 * Wraps an inflated setup layout so callers reach its line list, progress spinner and error text
 * as typed fields. inflate builds the view tree and hands it to bind, which looks up each child by
 * id.
 */
package com.albebex.wireless.boostone.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.albebex.wireless.boostone.R
import databinding.inflateLayout
import databinding.requireView

/** View binding of `layout/fragment_activation_device_setup`: the account's lines to set up. */
class FragmentActivationDeviceSetupBinding(
    private val rootView: View,
    val lines: LinearLayout,
    val progress: ProgressBar,
    val errorText: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflateLayout(R.layout.fragment_activation_device_setup, parent, attachToParent))

        /**
         * The arguments are positional, so each requireView lookup must stay in the order of the
         * constructor parameters, whose types also set what each lookup returns.
         */
        @JvmStatic
        fun bind(view: View) = FragmentActivationDeviceSetupBinding(
            view,
            view.requireView(R.id.lines),
            view.requireView(R.id.progress),
            view.requireView(R.id.error_text),
        )
    }
}
