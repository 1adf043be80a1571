package com.albebex.wireless.myaccountfoundation.widgets;

import java.util.TimerTask;

// Grows the ring of a DonutView from 0 to its sweep angle, a step each tick, then stops its timer.
final class AngleUpdateTask extends TimerTask {
    private static final float STEP = 4f;
    private final DonutView view;

    AngleUpdateTask(DonutView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.angle < view.sweepAngle) {
            view.angle = Math.min(view.angle + STEP, view.sweepAngle);
            view.canvasView.postInvalidate();
        } else {
            cancel();
            view.timer.cancel();
            view.timer = null;
        }
    }
}
