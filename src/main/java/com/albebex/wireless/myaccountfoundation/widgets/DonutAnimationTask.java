package com.albebex.wireless.myaccountfoundation.widgets;

import java.util.TimerTask;

// Grows the ring of a DataUsageDonutView from 0 to its sweep angle, a step each tick, then stops its timer.
final class DonutAnimationTask extends TimerTask {
    private static final float STEP = 4f;
    private final DataUsageDonutView view;

    DonutAnimationTask(DataUsageDonutView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.angle < view.sweepAngle) {
            view.angle = Math.min(view.angle + STEP, view.sweepAngle);
            view.donutView.postInvalidate();
        } else {
            cancel();
            view.animationTimer.cancel();
            view.animationTimer = null;
        }
    }
}
