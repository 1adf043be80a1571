package com.albebex.wireless.app_infinite.ui

import android.widget.TextView
import androidx.fragment.app.Fragment
import databinding.MyBillHeaderBinding

/** The header of a Boost Infinite home screen. */
object ScreenSetup {
    /** The destination's title and back button, and one action for each entry of [action]: its key shown, tapping it runs its value. */
    fun setupHeader(fragment: Fragment, header: MyBillHeaderBinding, action: Map<Any, () -> Unit>) {
        setupTopBar(fragment, header)
        header.actions.removeAllViews()
        for ((label, onClick) in action) {
            header.actions.addView(TextView(fragment.requireContext()).apply {
                text = label.toString()
                setOnClickListener { onClick() }
            })
        }
    }
}
