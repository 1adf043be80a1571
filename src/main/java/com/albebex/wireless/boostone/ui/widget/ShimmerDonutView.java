/*
 * Draws a donut-style progress gauge as a ViewGroup that adds one ShimmerRingView child, built
 * with this view as its parent, and keeps the paints, bounds and sweep in public fields.
 * onSizeChanged fits the largest square into the padded area, sizes both ring strokes from it and
 * places the child on that square. setAngle turns a percentage into a sweep of up to 240 degrees
 * and starts a Timer that runs an AnimationTickTask every 20 ms. Detaching cancels that timer, and
 * reattaching starts a new one only if one had been running.
 */
package com.albebex.wireless.boostone.ui.widget;

import donut.AnimationTickTask;
import donut.ShimmerRingView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.albebex.wireless.boostone.R;

import java.util.Timer;

public class ShimmerDonutView extends ViewGroup {

    public final Paint progressPaint;
    public final Paint trackPaint;
    public final TextPaint upperTextPaint;
    public final TextPaint lowerTextPaint;
    public final TextPaint lightTextPaint;
    public final TextPaint unitTextPaint;
    /**
     * Square ring area in this view's coordinates, filled by onSizeChanged and empty until the
     * first size change.
     */
    public final RectF bounds = new RectF();
    /**
     * Sweep in degrees: 0 to 240 for percentages 0 to 100.
     */
    public float sweepAngle = 0;
    /**
     * Field initializers run after super() returns, so getContext() already has the constructor's
     * context when the child is built.
     */
    public final ShimmerRingView ringView = new ShimmerRingView(this, getContext());
    public int colorPrimary;
    public float ringStrokeWidth;
    public final int trackColor;
    public final int upperTextColor;
    public final int lowerTextColor;
    public final int lightTextColor;
    public final float textSize;
    public float angle;
    public Timer animationTimer;
    /**
     * Set only when a detach cancelled a running timer, so a view that never animated does not
     * start a timer on attach.
     */
    private boolean timerStoppedOnDetach;

    public ShimmerDonutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(ringView);
        textSize = 30;
        getContext().getString(R.string.unit_gb);
        angle = 0;
        colorPrimary = Color.WHITE;
        trackColor = Color.parseColor("#898b8c");
        upperTextColor = Color.WHITE;
        lowerTextColor = Color.BLACK;
        lightTextColor = Color.parseColor("#B5B5C0");


        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(colorPrimary);

        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setColor(trackColor);
        trackPaint.setStyle(Paint.Style.STROKE);

        upperTextPaint = new TextPaint();
        upperTextPaint.setAntiAlias(true);
        upperTextPaint.setColor(upperTextColor);
        upperTextPaint.setTextSize(textSize);
        upperTextPaint.setStyle(Paint.Style.FILL);

        lowerTextPaint = new TextPaint();
        lowerTextPaint.setAntiAlias(true);
        lowerTextPaint.setColor(lowerTextColor);
        lowerTextPaint.setStyle(Paint.Style.FILL);

        lightTextPaint = new TextPaint();
        lightTextPaint.setAntiAlias(true);
        lightTextPaint.setColor(lightTextColor);
        lightTextPaint.setStyle(Paint.Style.FILL);

        unitTextPaint = new TextPaint();
        unitTextPaint.setAntiAlias(true);
        unitTextPaint.setColor(Color.BLACK);
        // Half the main text size: 30 / 2 = 15.
        unitTextPaint.setTextSize(textSize / 2);
        unitTextPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float xpad = (float) (getPaddingLeft() + getPaddingRight());
        float ypad = (float) (getPaddingTop() + getPaddingBottom());

        float ww = (float) w - xpad;
        float hh = (float) h - ypad;


        // With w=300, h=400 and 10 px padding on every side, ww=280 and hh=380, so the diameter is
        // 280.
        float diameter = Math.min(ww, hh);
        bounds.set(0, 0, diameter, diameter);
        // Moves the square to the padding corner: (10,10) to (290,290) in the example above.
        bounds.offsetTo(getPaddingLeft(), getPaddingTop());


        // 280 / 15 ≈ 18.67, so the stroke scales with the ring size.
        ringStrokeWidth = (diameter / 15);
        progressPaint.setStrokeWidth(ringStrokeWidth);
        trackPaint.setStrokeWidth(ringStrokeWidth);


        // The child is positioned here, not in onLayout, so it gets its bounds only after a size
        // change.
        ringView.layout((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom);


    }

    /**
     * Left empty because onSizeChanged already lays out the only child.
     */
    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    public void setUpperText(String upperText) {

    }

    public void setLowerText(String lowerText) {

    }

    public void setTopText(String topText) {

    }

    public void setLightLowerText(String lightLowerText) {
    }


    public void setColorPrimary(int colorPrimary) {
        this.colorPrimary = colorPrimary;
        progressPaint.setColor(colorPrimary);
    }


    // Maps a percentage onto the ring's sweep, capped at 240 degrees, and starts the animation timer once.
    public void setAngle(float angle) {
        // 50 gives 120 degrees; 150 gives 360 and is clamped to 240; values below 0 pass through
        // unchanged.
        sweepAngle = (angle / 100) * 240.0F;
        if (sweepAngle >= 240.0F) {
            sweepAngle = 240.0F;
        }
        // Reset on every call, while the timer below is created only once, so later calls reuse
        // the timer that is already running.
        this.angle = 0;
        if (animationTimer == null) {
            animationTimer = new Timer();
            AnimationTickTask animationTickTask = new AnimationTickTask(this, 0);
            // First run after 20 ms, then every 20 ms, on the Timer's own background thread.
            animationTimer.schedule(animationTickTask, 20, 20);
        }
    }
    public float getAngle() {
        return angle;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only when the detach stopped a timer and nothing has created a new one since.
        if (timerStoppedOnDetach && animationTimer == null) {
            timerStoppedOnDetach = false;
            animationTimer = new Timer();
            animationTimer.schedule(new AnimationTickTask(this, 0), 20, 20);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animationTimer != null) {
            // A cancelled Timer cannot take new tasks, so it is dropped and set to null, and
            // attach builds a fresh one.
            animationTimer.cancel();
            animationTimer = null;
            timerStoppedOnDetach = true;
        }
        super.onDetachedFromWindow();
    }
}
