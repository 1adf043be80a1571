package com.albebex.wireless.ui.screens.dopaccount

import android.view.View

/** Shows the grey [line] under the header once the account tab is scrolled down. */
internal class ScrollDividerListener(private val line: View, private val fragment: DOPAccountFragment, private val kind: Int) : View.OnScrollChangeListener {
    override fun onScrollChange(view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        line.visibility = if (scrollY > 0) View.VISIBLE else View.GONE
    }
}
