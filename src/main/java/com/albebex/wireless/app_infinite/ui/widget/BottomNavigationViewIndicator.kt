/*
 * A plain View that holds one mutable Rect whose left and right edges are changed through two
 * setters kept by name with @Keep. Both setters edit the same Rect instance in place. Only the
 * right-edge setter schedules a redraw; the left-edge setter returns the updated Rect and leaves
 * redrawing to a later call. setCurrentIconAlpha accepts a value and keeps no state.
 */
package com.albebex.wireless.app_infinite.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View

import androidx.annotation.Keep

class BottomNavigationViewIndicator(context: Context) : View(context) {

    /**
     * Shared by both setters, which mutate this object rather than replacing it.
     */
    var rect: Rect = Rect(0, 0, 0, 0)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // No target view id is set, so attaching always ends in an error.
        val parentView = parent as? View
        parentView?.let {
            val view = parentView.findViewById<View>(0)
            throw RuntimeException("Invalid view $view, the app:targetBottomNavigation has to be a BottomNavigationView")
        } ?: throw RuntimeException("Impossible to find the view using $parent")

        
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

    }

    override fun onDraw(canvas: Canvas) {
        // There is nothing to draw with, so drawing always fails.
        throw NullPointerException()
    }

    @Keep
    fun setCurrentIconAlpha(alpha: Float) {

    }

    /**
     * Changes only the left edge and posts no invalidate, so the new value shows on the next
     * redraw triggered elsewhere.
     */
    @Keep
    fun setRectLeft(left: Int): Rect {
        return rect.apply {
            this.left = left
        }
    }

    @Keep
    fun setRectRight(right: Int) {
        rect = rect.apply {
            this.right = right
        }
        // postInvalidate may be called from any thread and queues a redraw on the UI thread.
        postInvalidate()
    }
}
