/*
 * Hosts a ShimmerView child sized to a square inside the padding, and keeps the geometry and
 * paints for a donut gauge whose arc reaches at most 240 degrees. onSizeChanged sets the square
 * bounds, the stroke width and the child's layout. setAngle turns a percentage into sweepAngle,
 * resets angle and, if no timer is running, starts an AnimationTask every 20 ms on a Timer.
 * Detaching from the window cancels that timer, and reattaching restarts it only if detach was
 * what stopped it. The view passes itself to ShimmerView and AnimationTask, and its state fields
 * are public.
 */
package com.albebex.wireless.app_boostone.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.albebex.wireless.app_boostone.R;

import java.util.Timer;

import shimmer.AnimationTask;
import shimmer.ShimmerView;

public class ShimmerDonutView extends ViewGroup {
    /**
     * Non-null only while a task is scheduled: setAngle or onAttachedToWindow create it, and
     * onDetachedFromWindow cancels and clears it.
     */
    public Timer animationTimer;
    /**
     * Set only when detach cancelled a running timer, and that is the only case in which
     * onAttachedToWindow restarts it.
     */
    private boolean animationPaused;
    public final int blackColor;
    public final RectF bounds = new RectF();
    public int colorPrimary;
    /**
     * Reset to 0 by each setAngle call and exposed through getAngle; no method in this class
     * advances it.
     */
    public float angle = 0.0f;
    public float strokeWidth;
    /**
     * Target arc in degrees set by setAngle; only the upper end is capped, so a negative percent
     * gives a negative sweep.
     */
    public float sweepAngle = 0.0f;
    public final int greyColor = Color.parseColor("#898b8c");
    /**
     * -1 as an ARGB int is opaque white, the same value colorPrimary starts with.
     */
    public final int whiteColor = -1;
    public final int lightGreyColor = Color.parseColor("#B5B5C0");
    public final Paint primaryPaint = new Paint();
    public final Paint secondaryPaint = new Paint();
    public final float textSize = 30.0f;
    public final TextPaint upperTextPaint = new TextPaint();
    public final TextPaint lowerTextPaint = new TextPaint();
    public final TextPaint topTextPaint = new TextPaint();
    public final TextPaint lightLowerTextPaint = new TextPaint();
    /**
     * Built during field initialisation with this view as its first argument, then added in the
     * constructor as the only child.
     */
    public final ShimmerView shimmerView = new ShimmerView(this, getContext());

    public ShimmerDonutView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        addView(this.shimmerView);
        getContext().getString(R.string.label_data_pass);
        this.blackColor = Color.parseColor("#000000");
        this.colorPrimary = -1;
        this.primaryPaint.setAntiAlias(true);
        this.primaryPaint.setStyle(Paint.Style.STROKE);
        this.primaryPaint.setColor(this.colorPrimary);
        this.secondaryPaint.setAntiAlias(true);
        this.secondaryPaint.setColor(this.greyColor);
        this.secondaryPaint.setStyle(Paint.Style.STROKE);
        this.upperTextPaint.setAntiAlias(true);
        this.upperTextPaint.setColor(this.whiteColor);
        this.upperTextPaint.setTextSize(this.textSize);
        this.upperTextPaint.setStyle(Paint.Style.FILL);
        this.lowerTextPaint.setAntiAlias(true);
        this.lowerTextPaint.setColor(this.blackColor);
        this.lowerTextPaint.setStyle(Paint.Style.FILL);
        this.topTextPaint.setAntiAlias(true);
        this.topTextPaint.setColor(this.lightGreyColor);
        this.topTextPaint.setStyle(Paint.Style.FILL);
        this.lightLowerTextPaint.setAntiAlias(true);
        // -16777216 is 0xFF000000, opaque black.
        this.lightLowerTextPaint.setColor(-16777216);
        // Half of textSize, so 15.
        this.lightLowerTextPaint.setTextSize(this.textSize / 2.0f);
        this.lightLowerTextPaint.setStyle(Paint.Style.STROKE);
    }

    public void setColorPrimary(int color) {
        this.colorPrimary = color;
        this.primaryPaint.setColor(color);
    }

    /**
     * Left empty because the single child is placed directly in onSizeChanged.
     */
    @Override // android.view.ViewGroup
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    @Override // android.view.View
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Square bounds fitting inside the padded area
        float size = Math.min(w - (float) (getPaddingLeft() + getPaddingRight()), h - (float) (getPaddingBottom() + getPaddingTop()));
        RectF rectF = this.bounds;
        rectF.set(0.0f, 0.0f, size, size);
        rectF.offsetTo(getPaddingLeft(), getPaddingTop());
        // The stroke is one fifteenth of the side. For example, w=400 and h=300 with 10 px padding
        // on every side give size min(380, 280)=280, bounds (10,10)-(290,290) and a stroke of
        // about 18.67.
        float width = size / 15.0f;
        this.strokeWidth = width;
        this.primaryPaint.setStrokeWidth(width);
        this.secondaryPaint.setStrokeWidth(this.strokeWidth);
        // The shimmer child covers exactly the square bounds, truncated to whole pixels.
        this.shimmerView.layout((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom);
    }

    public void setAngle(float percent) {
        // Maps 0–100 percent onto 0–240 degrees: 50 gives 120, while 150 gives 360 and is capped
        // to 240.
        float sweep = (percent / 100.0f) * 240.0f;
        this.sweepAngle = sweep;
        if (sweep >= 240.0f) {
            this.sweepAngle = 240.0f;
        }
        this.angle = 0.0f;
        // An existing timer is kept, so repeated calls only update sweepAngle and reset angle
        // without stacking tasks.
        if (this.animationTimer == null) {
            Timer timer = new Timer();
            this.animationTimer = timer;
            // The first run comes after 20 ms and then every 20 ms, on the Timer's own background
            // thread rather than the UI thread.
            timer.schedule(new AnimationTask(this, 0), 20L, 20L);
        }
    }

    public float getAngle() {
        return this.angle;
    }

    @Override // android.view.View
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only when detach stopped a timer, so a view that never had a timer stays idle.
        if (this.animationPaused && this.animationTimer == null) {
            this.animationPaused = false;
            Timer timer = new Timer();
            this.animationTimer = timer;
            timer.schedule(new AnimationTask(this, 0), 20L, 20L);
        }
    }

    @Override // android.view.View
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A cancelled Timer cannot schedule again, so the field is cleared to let setAngle or
        // reattach create a new one.
        if (this.animationTimer != null) {
            this.animationTimer.cancel();
            this.animationTimer = null;
            this.animationPaused = true;
        }
    }

    public void setUpperText(String str) {
    }

    public void setTopText(String str) {
    }

    public void setLowerText(String str) {
    }

    public void setLightLowerText(String str) {
    }
}
