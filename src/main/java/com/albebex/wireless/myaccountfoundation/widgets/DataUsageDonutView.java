/*
 * Draws a ring gauge: a full track circle, a progress arc over it, and two centred lines of text
 * inside. The outer view group sizes a square area from its padding, sets the stroke width and
 * lays out one inner DonutDrawView. That inner view's onDraw reads the outer view's paints,
 * strings and angle. setAngle turns a percentage into sweepAngle, resets angle to zero and starts
 * one repeating timer task, while onDraw sweeps whatever angle holds at that moment. Text setters
 * only store strings, which are measured and placed again on every draw.
 */
package com.albebex.wireless.myaccountfoundation.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.Timer;

public class DataUsageDonutView extends ViewGroup {
    public final RectF arcBounds;
    public float primaryTextSize;
    public float textSpacing;
    public float angle;
    public Paint progressPaint;
    public Paint trackPaint;
    public DonutDrawView donutView;
    public Timer animationTimer;
    public int primaryColor;
    public int secondaryColor;
    public int upperTextColor;
    public int lowerTextColor;
    public int unitTextColor;
    public TextPaint unitTextPaint;
    public float strokeWidth;
    public TextPaint upperTextPaint;
    public TextPaint lowerTextPaint;
    public TextPaint labelTextPaint;
    public String upperText;
    public String lowerText;
    public float sweepAngle;

    public DataUsageDonutView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.arcBounds = new RectF();
        this.sweepAngle = 0f;
        // onDraw sweeps angle, not sweepAngle, so until setAngle is called the progress arc covers
        // a quarter turn.
        this.angle = 90f;
        this.primaryColor = Color.LTGRAY;
        this.secondaryColor = Color.LTGRAY;
        this.upperTextColor = Color.BLACK;
        this.lowerTextColor = Color.GRAY;
        this.unitTextColor = Color.LTGRAY;
        this.upperText = "5.2GB";
        this.lowerText = "6GB total";
        this.primaryTextSize = 30.0f;
        this.textSpacing = 30.0f;
        this.progressPaint = new Paint();
        this.progressPaint.setAntiAlias(true);
        this.progressPaint.setStyle(Paint.Style.STROKE);
        this.progressPaint.setColor(this.primaryColor);
        this.trackPaint = new Paint();
        this.trackPaint.setAntiAlias(true);
        this.trackPaint.setColor(this.secondaryColor);
        this.trackPaint.setStyle(Paint.Style.STROKE);
        TextPaint textPaint = new TextPaint();
        this.upperTextPaint = textPaint;
        textPaint.setAntiAlias(true);
        this.upperTextPaint.setColor(this.upperTextColor);
        this.upperTextPaint.setTextSize(this.primaryTextSize);
        this.upperTextPaint.setStyle(Paint.Style.FILL);
        TextPaint textPaint2 = new TextPaint();
        this.lowerTextPaint = textPaint2;
        textPaint2.setAntiAlias(true);
        this.lowerTextPaint.setColor(this.lowerTextColor);
        this.lowerTextPaint.setStyle(Paint.Style.FILL);
        TextPaint textPaint3 = new TextPaint();
        this.unitTextPaint = textPaint3;
        textPaint3.setAntiAlias(true);
        this.unitTextPaint.setColor(this.unitTextColor);
        this.unitTextPaint.setStyle(Paint.Style.FILL);
        TextPaint textPaint4 = new TextPaint();
        this.labelTextPaint = textPaint4;
        textPaint4.setAntiAlias(true);
        this.labelTextPaint.setColor(-16777216);
        this.labelTextPaint.setTextSize(this.primaryTextSize / 2.0f);
        this.labelTextPaint.setStyle(Paint.Style.STROKE);
        DonutDrawView donutDrawView = new DonutDrawView(getContext());
        this.donutView = donutDrawView;
        addView(donutDrawView);
    }

    @Override
    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        // Example: a 300x200 view with 10 px padding on each side gives min(280, 180) = 180. The
        // arc area is then a 180 square at (10, 10), the stroke is 12, and the inner view spans
        // (10, 10) to (190, 190).
        float paddingLeft = getPaddingLeft() + getPaddingRight();
        float min = Math.min(i - paddingLeft, i2 - (getPaddingTop() + getPaddingBottom()));
        this.arcBounds.set(0.0f, 0.0f, min, min);
        this.arcBounds.offsetTo(getPaddingLeft(), getPaddingTop());
        // strokeWidth is assigned before donutView.layout because laying out the child at a new
        // size calls its onSizeChanged, which insets its bounds by this width.
        this.strokeWidth = min / 15.0f;
        this.progressPaint.setStrokeWidth(this.strokeWidth);
        this.trackPaint.setStrokeWidth(this.strokeWidth);
        this.donutView.layout((int) this.arcBounds.left, (int) this.arcBounds.top, (int) this.arcBounds.right, (int) this.arcBounds.bottom);
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
    }

    /**
     * Stores the string only; no redraw is requested, so the new text appears on the next draw.
     */
    public void setLowerText(String str) {
        this.lowerText = str;
    }

    public void setUpperText(String str) {
        this.upperText = str;
    }

    // Converts a percentage into the target sweep and starts the animation timer once
    public void setAngle(float f) {
        // Exactly 100 is special-cased because 100 % 100 is 0. Other values wrap, so 25 gives 90
        // degrees, 150 gives 180 and 200 gives 0, and negative inputs keep their sign.
        if (f == 100.0f) {
            this.sweepAngle = 360.0f;
        } else {
            this.sweepAngle = f % 100.0f / 100.0f * 360.0f;
        }
        // angle restarts at zero on every call. The timer is created only on the first call, then
        // runs DonutAnimationTask every 20 ms after a 20 ms delay.
        this.angle = 0.0f;
        if (this.animationTimer == null) {
            this.animationTimer = new Timer();
            this.animationTimer.schedule(new DonutAnimationTask(this), 20L, 20L);
        }
    }

    public void setColorPrimary(int i) {
        this.primaryColor = i;
        this.progressPaint.setColor(this.primaryColor);
    }

    public float getAngle() {
        return this.angle;
    }

    public final class DonutDrawView extends View {
        public final Rect textBounds;
        public final RectF bounds;

        public DonutDrawView(Context context) {
            super(context);
            this.bounds = new RectF();
            this.textBounds = new Rect();
        }

        @Override
        public final void onSizeChanged(int i, int i2, int i3, int i4) {
            // Insets by strokeWidth on each side, so a 180 square with stroke 12 gives bounds (12,
            // 12) to (168, 168), and the stroke centred on them stays inside the view.
            this.bounds.set(DataUsageDonutView.this.strokeWidth, DataUsageDonutView.this.strokeWidth, i - DataUsageDonutView.this.strokeWidth, i2 - DataUsageDonutView.this.strokeWidth);
        }

        @Override
        public final void onDraw(Canvas canvas) {
            int height;
            int width;
            float width2;
            float height2;
            float width3;
            float height4;
            super.onDraw(canvas);
            // Start angle 360 equals 0, the three o'clock position; the track is a full circle,
            // and the progress arc sweeps angle degrees clockwise from there.
            canvas.drawArc(this.bounds, 360.0f, 360.0f, false, DataUsageDonutView.this.trackPaint);
            canvas.drawArc(this.bounds, 360.0f, DataUsageDonutView.this.angle, false, DataUsageDonutView.this.progressPaint);
            // textBounds is reused: it first holds the clip rectangle and is then overwritten by
            // getTextBounds, which is why the clip is read again before the lower text.
            canvas.getClipBounds(this.textBounds);
            int height3 = this.textBounds.height();
            int width4 = this.textBounds.width();
            // Integer division on the clip height, so a height of 180 gives 36 px text and 30 px
            // spacing. These writes replace the outer view's fields on every draw.
            DataUsageDonutView.this.primaryTextSize = (float)(height3 / 5);
            DataUsageDonutView.this.textSpacing = (float)(height3 / 6);
            DataUsageDonutView.this.upperTextPaint.setTextSize(DataUsageDonutView.this.primaryTextSize);
            DataUsageDonutView.this.upperTextPaint.setTextAlign(Paint.Align.LEFT);
            // Measures upperText with a '%' appended, so the centring uses the width of that extra
            // character even though only upperText is drawn.
            DataUsageDonutView.this.upperTextPaint.getTextBounds(DataUsageDonutView.this.upperText + "%", 0, DataUsageDonutView.this.upperText.length() + 1, this.textBounds);
            // x centres the measured box, subtracts its left bearing and shifts right by half the
            // spacing. y centres the box vertically, and the baseline is then raised by (36 - 30)
            // / 2 = 3 for a 180 px clip.
            width2 = width4 / 2f - (this.textBounds.width() / 2f) - this.textBounds.left + DataUsageDonutView.this.textSpacing / 2f;
            height2 = this.textBounds.height() / 2f + height3 / 2f - this.textBounds.bottom;
            canvas.drawText(DataUsageDonutView.this.upperText, width2, height2 - (DataUsageDonutView.this.primaryTextSize - DataUsageDonutView.this.textSpacing) / 2f, DataUsageDonutView.this.upperTextPaint);
            canvas.getClipBounds(this.textBounds);
            height = this.textBounds.height();
            width = this.textBounds.width();
            // primaryTextSize here is a third of the height and serves only to offset the
            // baseline. The lower text is drawn at height / 10, so with a 180 px clip it is 18 px
            // and sits 30 px below centre.
            DataUsageDonutView.this.primaryTextSize = (float)(height / 3);
            DataUsageDonutView.this.textSpacing = (float)(height / 10);
            DataUsageDonutView.this.lowerTextPaint.setTextSize(DataUsageDonutView.this.textSpacing);
            DataUsageDonutView.this.lowerTextPaint.setTextAlign(Paint.Align.LEFT);
            DataUsageDonutView.this.lowerTextPaint.getTextBounds(DataUsageDonutView.this.lowerText, 0, DataUsageDonutView.this.lowerText.length(), this.textBounds);
            width3 = width / 2f - (this.textBounds.width() / 2f) - this.textBounds.left;
            height4 = this.textBounds.height() / 2f + height / 2f - this.textBounds.bottom;
            canvas.drawText(DataUsageDonutView.this.lowerText, width3, height4 + DataUsageDonutView.this.primaryTextSize / 2f, DataUsageDonutView.this.lowerTextPaint);
        }
    }
}
