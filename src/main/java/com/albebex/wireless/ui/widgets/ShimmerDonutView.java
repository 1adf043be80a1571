/*
 * Draws a progress arc that spans at most 240 degrees. It is a ViewGroup with one DonutCanvas
 * child and public paint and colour fields. Unlike the other donut views, it holds no text
 * strings. The constructor sets colours and paints, with angle starting at 0. onSizeChanged fits a
 * square bounds box and a stroke width and places the child. setAngle sets targetAngle and starts
 * a 20 ms java.util.Timer that runs DonutAnimationTask with mode 2; detaching cancels the timer
 * and reattaching restarts it through animationPaused.
 */
package com.albebex.wireless.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.albebex.wireless.boostone.R;

import java.util.Timer;

import donut.DonutAnimationTask;
import donut.DonutCanvas;

public class ShimmerDonutView extends ViewGroup {

    public final RectF bounds = new RectF();
    public Paint primaryPaint;
    public Paint secondaryPaint;
    public TextPaint upperTextPaint;
    public TextPaint lowerTextPaint;
    public TextPaint lightLowerTextPaint;
    public TextPaint outlineTextPaint;
    public float strokeWidth;
    public float textSize;
    public float targetAngle = 0.0f;
    public float angle;
    public int colorPrimary;
    public int colorSecondary;
    public int upperTextColor;
    public int lowerTextColor;
    public int lightLowerTextColor;
    public Timer animationTimer;
    public DonutCanvas donutCanvas;
    /**
     * Set only when a detach cancels a live timer, so onAttachedToWindow restarts only an
     * animation that was interrupted.
     */
    private boolean animationPaused;

    public ShimmerDonutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        DonutCanvas donutCanvas = new DonutCanvas(this, getContext());
        this.donutCanvas = donutCanvas;
        addView(donutCanvas);
        this.textSize = 30.0f;
        getContext().getString(R.string.donut_earnings);
        // Starts at 0, equal to the initial targetAngle, so no sweep is pending until setAngle is
        // called.
        this.angle = 0.0f;
        this.colorPrimary = -1;
        this.colorSecondary = Color.parseColor("#898b8c");
        this.upperTextColor = -1;
        this.lowerTextColor = -16777216;
        this.lightLowerTextColor = Color.parseColor("#B5B5C0");
        Paint paint = new Paint();
        this.primaryPaint = paint;
        paint.setAntiAlias(true);
        this.primaryPaint.setStyle(Paint.Style.STROKE);
        this.primaryPaint.setColor(this.colorPrimary);
        Paint paint2 = new Paint();
        this.secondaryPaint = paint2;
        paint2.setAntiAlias(true);
        this.secondaryPaint.setColor(this.colorSecondary);
        this.secondaryPaint.setStyle(Paint.Style.STROKE);
        this.upperTextPaint = new TextPaint();
        this.lowerTextPaint = new TextPaint();
        this.lightLowerTextPaint = new TextPaint();
        this.outlineTextPaint = new TextPaint();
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
        // The outline text uses half the main text size, 15 with the default of 30.
        this.outlineTextPaint.setTextSize(this.textSize / 2.0f);
        this.outlineTextPaint.setStyle(Paint.Style.STROKE);
    }

    public float getAngle() {
        return this.angle;
    }

    @Override // android.view.View
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A fresh Timer is required here because the cancelled one cannot schedule new tasks.
        if (this.animationPaused && this.animationTimer == null) {
            this.animationPaused = false;
            Timer timer = new Timer();
            this.animationTimer = timer;
            timer.schedule(new DonutAnimationTask(this, 2), 20L, 20L);
        }
    }

    @Override // android.view.View
    protected void onDetachedFromWindow() {
        // The superclass call runs before the timer is cancelled here, the reverse of the other
        // views. The timer and flag end in the same state either way.
        super.onDetachedFromWindow();
        if (this.animationTimer != null) {
            this.animationTimer.cancel();
            this.animationTimer = null;
            this.animationPaused = true;
        }
    }

    /**
     * Does nothing; the child's position comes from onSizeChanged.
     */
    @Override // android.view.ViewGroup
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override // android.view.View
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // For example, 240x320 with no padding gives a 240 px square at (0, 0) and a stroke width
        // of 240 / 15 = 16.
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

    // Maps a percentage onto a 240 degree arc, capped at the full arc
    public void setAngle(float percentage) {
        // For example, 50 gives 120 degrees and 100 gives exactly 240. 150 gives 360 and is capped
        // to 240. Nothing wraps as it does in the other views, and there is no lower bound, so -10
        // gives -24.
        float f = percentage / 100.0f * 240.0f;
        this.targetAngle = f;
        if (f >= 240.0f) {
            this.targetAngle = 240.0f;
        }
        this.angle = 0.0f;
        // An existing timer is left running, so repeated calls never schedule a second task.
        if (this.animationTimer == null) {
            Timer timer = new Timer();
            this.animationTimer = timer;
            timer.schedule(new DonutAnimationTask(this, 2), 20L, 20L);
        }
    }

    /**
     * Also updates primaryPaint, which otherwise keeps the colour set in the constructor.
     */
    public void setColorPrimary(int color) {
        this.colorPrimary = color;
        this.primaryPaint.setColor(color);
    }

    public void setLightLowerText(String lightLowerText) {
    }

    public void setLowerText(String lowerText) {
    }

    public void setTopText(String topText) {
    }

    public void setUpperText(String upperText) {
    }
}
