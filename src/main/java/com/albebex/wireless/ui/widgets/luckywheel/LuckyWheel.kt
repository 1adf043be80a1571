package com.albebex.wireless.ui.widgets.luckywheel

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import ya.WheelItem

/** The lucky wheel: a [WheelView] of wedges that the spin screen fills and rotates. */
class LuckyWheel(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val wheelView = WheelView(context, attrs).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }

    /** Shows [items] as the wheel's wedges, the first at the top. */
    fun setItems(items: List<WheelItem>) {
        wheelView.items = items
        wheelView.invalidate()
    }
}
