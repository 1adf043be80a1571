/*
 * A pull-to-refresh layout that stops intercepting a gesture once the finger has moved sideways
 * past the system touch slop, so horizontally scrolling children keep that drag. The x recorded on
 * each ACTION_DOWN is the reference against which every later move of the same gesture is
 * measured.
 */
package com.albebex.wireless.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class CustomSwipeToRefresh extends SwipeRefreshLayout {
    private final int touchSlop;

    /**
     * X of the most recent ACTION_DOWN, in this view's coordinates.
     */
    private float downX;

    /**
     * Constructor.
     *
     * @param context - {@link Context}
     * @param attrs   - {@link AttributeSet}
     */
    public CustomSwipeToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Scaled touch slop is the distance in pixels a touch may travel before the platform
        // treats it as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = MotionEvent.obtain(event).getX();
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Horizontal drags beyond the touch slop are left to the children
            if (Math.abs(event.getX() - downX) > touchSlop) {
                return false;
            }
        }

        // Vertical moves, small sideways moves and every other action fall through to the normal
        // refresh handling.
        return super.onInterceptTouchEvent(event);
    }
}
