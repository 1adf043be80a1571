/*
 * Draws the same kind of progress ring as a ViewGroup with one DonutCanvas child, and adds
 * extraText and extraFlag fields next to the upper, lower and light-lower strings. The constructor
 * sets defaults and paints. onSizeChanged works out a square bounds box and a stroke width, then
 * places the child. setAngle maps a percentage to targetAngle, resets angle and starts a 20 ms
 * java.util.Timer that runs DonutAnimationTask with mode 1. After a reattach the timer restarts
 * only while angle is still below targetAngle, with no separate paused flag.
 */
package com.albebex.wireless.ui.widgets;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;

import java.util.Timer;

import donut.DonutAnimationTask;
import donut.DonutCanvas;

public class MultiTextDataDonutView extends ViewGroup {

    public final RectF bounds = new RectF();
    public Paint primaryPaint;
    public Paint secondaryPaint;
    public TextPaint upperTextPaint;
    public TextPaint lowerTextPaint;
    public TextPaint lightLowerTextPaint;
    public TextPaint outlineTextPaint;
    public float strokeWidth;
    public float textSize;
    public float secondaryTextSize;
    public float targetAngle = 0.0f;
    public String upperText;
    public String extraText;
    public String lowerText;
    public String lightLowerText;
    /**
     * This boxed Boolean is left null by the constructor, and no method here assigns it.
     */
    public Boolean extraFlag;
    public float angle;
    public int colorPrimary;
    public int colorSecondary;
    public int upperTextColor;
    public int lowerTextColor;
    public int lightLowerTextColor;
    public Timer animationTimer;
    public DonutCanvas donutCanvas;

    public MultiTextDataDonutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        DonutCanvas donutCanvas = new DonutCanvas(this, getContext());
        this.donutCanvas = donutCanvas;
        addView(donutCanvas);
        this.textSize = 30.0f;
        this.secondaryTextSize = 30.0f;
        this.upperText = "5.2GB";
        this.lowerText = "6GB total";
        this.lightLowerText = "";
        this.angle = 90.0f;
        this.colorPrimary = -3355444;
        this.colorSecondary = -3355444;
        this.upperTextColor = -16777216;
        this.lowerTextColor = -7829368;
        this.lightLowerTextColor = -3355444;
        this.primaryPaint = new Paint();
        this.secondaryPaint = new Paint();
        this.upperTextPaint = new TextPaint();
        this.lowerTextPaint = new TextPaint();
        this.lightLowerTextPaint = new TextPaint();
        this.outlineTextPaint = new TextPaint();
        this.primaryPaint.setAntiAlias(true);
        this.primaryPaint.setStyle(Paint.Style.STROKE);
        this.primaryPaint.setColor(this.colorPrimary);
        this.secondaryPaint.setAntiAlias(true);
        this.secondaryPaint.setColor(this.colorSecondary);
        this.secondaryPaint.setStyle(Paint.Style.STROKE);
        this.upperTextPaint.setAntiAlias(true);
        this.upperTextPaint.setColor(this.upperTextColor);
        this.upperTextPaint.setTextSize(this.textSize);
        this.upperTextPaint.setStyle(Paint.Style.FILL);
        this.lowerTextPaint.setAntiAlias(true);
        this.lowerTextPaint.setColor(this.lowerTextColor);
        this.lowerTextPaint.setStyle(Paint.Style.FILL);
        this.lightLowerTextPaint.setAntiAlias(true);
        this.lightLowerTextPaint.setColor(this.lightLowerTextColor);
        this.lightLowerTextPaint.setStyle(Paint.Style.FILL);
        this.outlineTextPaint.setAntiAlias(true);
        this.outlineTextPaint.setColor(-16777216);
        this.outlineTextPaint.setTextSize(this.textSize / 2.0f);
        this.outlineTextPaint.setStyle(Paint.Style.STROKE);
    }

    public float getAngle() {
        return this.angle;
    }

    /**
     * Does nothing, so the child is positioned only by the layout call in onSizeChanged.
     */
    @Override // android.view.ViewGroup
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override // android.view.View
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Takes the smaller padded side to keep the ring square. For example, 400x500 with 20 px
        // padding gives min(360, 460) = 360, bounds of (20, 20, 380, 380) and a stroke width of
        // 360 / 15 = 24.
        float min = Math.min(w - (getPaddingLeft() + getPaddingRight()), h - (getPaddingBottom() + getPaddingTop()));
        RectF rectF = this.bounds;
        rectF.set(0.0f, 0.0f, min, min);
        rectF.offsetTo(getPaddingLeft(), getPaddingTop());
        float f = min / 15.0f;
        this.strokeWidth = f;
        this.primaryPaint.setStrokeWidth(f);
        this.secondaryPaint.setStrokeWidth(this.strokeWidth);
        this.donutCanvas.layout((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom);
    }

    // Maps a percentage onto a half circle; the animation restarts from zero
    public void setAngle(float percentage) {
        // This is an exact comparison, so only 100 itself gets the full 180. A value just above
        // 100 wraps to near 0 in the modulo below.
        if (percentage == 100.0f) {
            this.targetAngle = 180.0f;
        } else {
            // For example, 25 gives 45 degrees and 175 wraps to 75, giving 135; negative input
            // stays negative.
            this.targetAngle = percentage % 100.0f / 100.0f * 180.0f;
        }
        this.angle = 0.0f;
        // A running timer is reused, so repeated calls reset angle and change the target without
        // adding a second task.
        if (this.animationTimer == null) {
            Timer timer = new Timer();
            this.animationTimer = timer;
            timer.schedule(new DonutAnimationTask(this, 1), 20L, 20L);
        }
    }

    @Override // android.view.View
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only while the sweep is below its goal. With the defaults (angle 90,
        // targetAngle 0), a first attach before any setAngle starts nothing.
        if (this.animationTimer == null && this.angle < this.targetAngle) {
            Timer timer = new Timer();
            this.animationTimer = timer;
            timer.schedule(new DonutAnimationTask(this, 1), 20L, 20L);
        }
    }

    @Override // android.view.View
    protected void onDetachedFromWindow() {
        // No paused flag is kept, because the restart check in onAttachedToWindow relies on angle
        // and targetAngle keeping their values across the detach.
        if (this.animationTimer != null) {
            this.animationTimer.cancel();
            this.animationTimer = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Also updates primaryPaint, because the paint keeps the colour it was given in the
     * constructor.
     */
    public void setColorPrimary(int color) {
        this.colorPrimary = color;
        this.primaryPaint.setColor(color);
    }

    public void setLightLowerText(String lightLowerText) {
        this.lightLowerText = lightLowerText;
    }

    public void setLowerText(String lowerText) {
        this.lowerText = lowerText;
    }
}
