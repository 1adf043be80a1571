/*
 * Declares a View subclass whose attach hook examines its parent and raises a RuntimeException
 * naming it, whose drawing and rect setters raise NullPointerException, and whose alpha setter
 * does nothing.
 */
package com.albebex.wireless.boostone.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep

/**
 * Indicator view for a BottomNavigationView.
 *
 * The targetBottomNavigation attribute is the view id of the BottomNavigationView which the indicator is meant for.
 */
class BottomNavigationViewIndicator @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null) : View(context, attrs) {
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // parent is typed as ViewParent, so the safe cast gives null when the parent is not a
        // View, and control falls through to the second message.
        val view = parent as? View
        if (view != null) {
            throw RuntimeException("Invalid view " + view.findViewById<View>(0) + ", the app:targetBottomNavigation has to be a BottomNavigationView")
        }
        throw RuntimeException("Impossible to find the view using " + parent)
    }
    override fun onDraw(canvas: Canvas) {
        throw NullPointerException()
    }

    @Keep
    fun setRectLeft(value: Int): Rect {
        throw NullPointerException()
    }

    @Keep
    fun setRectRight(value: Int) {
        throw NullPointerException()
    }


    @Keep
    fun setCurrentIconAlpha(newAlpha: Float) {
    }
}
