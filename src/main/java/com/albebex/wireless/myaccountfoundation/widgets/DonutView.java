/*
 * Draws a usage gauge as an upper half ring with a progress arc and three centred text lines. The
 * outer view group only sizes things: onSizeChanged fits a square into the padded area, derives
 * the stroke width and lays out the inner DonutDrawView there, which does all the drawing.
 * setAngle turns a percentage into a target sweep and starts a timer task, while onDraw draws the
 * angle field as the progress sweep and rewrites the shared textSize and textOffset fields each
 * time.
 */
package com.albebex.wireless.myaccountfoundation.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.Timer;

/**
 *
 * <p/>
 * Donut graph
 * <p/>
 * Draws a half donut track with a progress arc and three lines of text
 */
public class DonutView extends ViewGroup {
    /**
     * Square area in this view's coordinates, offset by the top-left padding, that the inner view
     * is laid out into.
     */
    public final RectF arcBounds = new RectF();
    public Paint arcPaint;
    public Paint trackPaint;

    public TextPaint upperTextPaint, lowerTextPaint, lightTextPaint,
            outlinePaint;

    public String upperText, lowerText, lightLowerText;

    public int trackColor, primaryColor, upperTextColor, lowerTextColor, lightTextColor;

    /**
     * angle is the sweep in degrees the progress arc is drawn with, sweepAngle is the target set
     * by setAngle, and strokeWidth is one fifteenth of the square's side.
     */
    public float strokeWidth, angle, textSize, textOffset, sweepAngle = 0;

    public DonutDrawView canvasView;
    public Timer timer;

    /**
     * 100 maps to the full 180 degrees, and other values wrap modulo 100 first, so 50 and 150 both
     * give 90 while 200 gives 0. angle restarts at 0 on every call.
     */
    public void setAngle(float value) {

        if (value == 100) {

            sweepAngle = 180;

        } else {
            sweepAngle = (value % 100f) / 100 * 180f;
        }

        angle = 0;

        // Only the first call creates the timer, whose task runs every 20 ms after a 20 ms delay;
        // later calls reuse it and only reset the fields.
        if (timer == null) {
            timer = new Timer();
            AngleUpdateTask timerTask = new AngleUpdateTask(DonutView.this);
            timer.schedule(timerTask, 20, 20);

        }
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // The child view is laid out in onSizeChanged

    }

    public void setColorPrimary(int color) {
        primaryColor = color;
        arcPaint.setColor(color);
    }

    public float getAngle() {
        return angle;
    }


    public void setUpperText(String upper) {
        upperText = upper;
    }

    public void setLowerText(String lower) {
        lowerText = lower;
    }

    public void setLightLowerText(String t) {
        lightLowerText = t;
    }


    /**
     * Sets placeholder texts and colours and creates the single child; stroke widths stay unset
     * until onSizeChanged.
     */
    public DonutView(Context context, AttributeSet attrs) {
        super(context, attrs);

        DonutDrawView view = new DonutDrawView(getContext());
        canvasView = view;
        addView(view);

        textSize = 30;
        textOffset = 30;

        upperText = "5.2GB";
        lowerText = "6GB total";
        lightLowerText = "14 days left";
        angle = 90;

        primaryColor = 0xffcccccc;
        trackColor = 0xffcccccc;
        upperTextColor = 0xff000000;
        lowerTextColor = 0xff888888;
        lightTextColor = 0xffcccccc;

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setColor(primaryColor);

        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setColor(trackColor);
        trackPaint.setStyle(Paint.Style.STROKE);

        upperTextPaint = new TextPaint();
        upperTextPaint.setAntiAlias(true);
        upperTextPaint.setColor(0xff000000);
        upperTextPaint.setTextSize(textSize);
        upperTextPaint.setStyle(Paint.Style.FILL);

        lowerTextPaint = new TextPaint();
        lowerTextPaint.setAntiAlias(true);
        lowerTextPaint.setColor(0xff888888);
        lowerTextPaint.setStyle(Paint.Style.FILL);

        lightTextPaint = new TextPaint();
        lightTextPaint.setAntiAlias(true);
        lightTextPaint.setColor(0xffcccccc);
        lightTextPaint.setStyle(Paint.Style.FILL);

        outlinePaint = new TextPaint();
        outlinePaint.setAntiAlias(true);
        outlinePaint.setColor(0xff000000);
        outlinePaint.setTextSize(textSize / 2);
        outlinePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * A 300 by 200 view with no padding gives a 200 square at 0,0 and a stroke width of about
     * 13.3. strokeWidth must be set before canvasView.layout, because laying out the child runs
     * its onSizeChanged, which reads strokeWidth.
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Account for padding
        float xpad = (float) (getPaddingLeft() + getPaddingRight());
        float ypad = (float) (getPaddingTop() + getPaddingBottom());

        float wSize = w - xpad;
        float hSize = h - ypad;

        float smallest = Math.min(wSize, hSize);

        float cornerBounds = 0;

        arcBounds.set(cornerBounds, cornerBounds, smallest, smallest);
        arcBounds.offsetTo(getPaddingLeft(), getPaddingTop());

        strokeWidth = smallest / 15;

        arcPaint.setStrokeWidth(strokeWidth);
        trackPaint.setStrokeWidth(strokeWidth);

        canvasView.layout((int) arcBounds.left, (int) arcBounds.top, (int) arcBounds.right, (int) arcBounds.bottom);
    }


    public final class DonutDrawView extends View {
        /**
         * Shadows the outer arcBounds and holds the ring rectangle in this view's own coordinates.
         */
        public final RectF arcBounds = new RectF();

        /**
         * Reused buffer that receives the clip bounds and is then overwritten by text
         * measurements, so each text block reads the clip again first.
         */
        public final Rect textBounds = new Rect();

        public DonutDrawView(Context context) {
            super(context);
        }

        @Override
        public final void onDraw(final Canvas canvas) {
            // Arcs start at 180 degrees, the left side, and sweep clockwise, so the 180 degree
            // track is the upper half ring and progress grows from its left end.
            super.onDraw(canvas);

            // Draw the track first
            canvas.drawArc(arcBounds, 180, 180, false, trackPaint);

            // Draw the progress arc over the track
            canvas.drawArc(arcBounds, 180, angle, false, arcPaint);


            /**
             * ------------ Draw text ------------
             */

            // Read the clip boundaries
            canvas.getClipBounds(textBounds);

            // The divisions below are integer divisions, so a clip 200 pixels high gives textSize
            // 40 and textOffset 33.
            int cHeight = textBounds.height();
            int cWidth = textBounds.width();

            //upper text
            textSize = cHeight / 5;
            textOffset = cHeight / 6;
            upperTextPaint.setTextSize(textSize);
            upperTextPaint.setTextAlign(Paint.Align.LEFT);

            // Centring is measured as if a percent sign followed the text. x then moves right by
            // half of textOffset, and the baseline moves up by half of textSize minus textOffset,
            // 3.5 pixels in the example.
            upperTextPaint.getTextBounds(upperText + "%", 0, upperText.length() + 1, textBounds);
            float xPos = ((float) cWidth / 2f - textBounds.width() / 2f) - textBounds.left + textOffset / 2f;
            float yPos = (((float) cHeight) / 2f + textBounds.height() / 2f) - (float) textBounds.bottom - (textSize - textOffset) / 2f;


            canvas.drawText(upperText, xPos, yPos, upperTextPaint);


            //lower text
            canvas.getClipBounds(textBounds);

            cHeight = textBounds.height();
            cWidth = textBounds.width();

            textSize = cHeight / 3;
            textOffset = cHeight / 10;
            // The font size is a tenth of the height, while textSize, a third, only sets how far
            // below centre the baseline sits: 20 pixel text shifted 33 pixels down for a 200 pixel
            // clip.
            lowerTextPaint.setTextSize(textOffset);
            lowerTextPaint.setTextAlign(Paint.Align.LEFT);
            lowerTextPaint.getTextBounds(lowerText, 0, lowerText.length(), textBounds);
            xPos = ((float) cWidth / 2f - textBounds.width() / 2f) - textBounds.left;
            yPos = (((float) cHeight) / 2f + textBounds.height() / 2f) - (float) textBounds.bottom + textSize / 2f;


            canvas.drawText(lowerText, xPos, yPos, lowerTextPaint);

            //light lower text
            canvas.getClipBounds(textBounds);

            cHeight = textBounds.height();
            cWidth = textBounds.width();

            textSize = cHeight / 3;
            textOffset = cHeight / 10;
            lightTextPaint.setTextSize(textOffset);
            lightTextPaint.setTextAlign(Paint.Align.LEFT);
            lightTextPaint.getTextBounds(lightLowerText, 0, lightLowerText.length(), textBounds);
            xPos = ((float) cWidth / 2f - textBounds.width() / 2f) - textBounds.left;
            // Same sizing as the lower text, but shifted down a full textSize, 66 pixels in the
            // example, so it sits below that line.
            yPos = (((float) cHeight) / 2f + textBounds.height() / 2f) - (float) textBounds.bottom + textSize;


            canvas.drawText(lightLowerText, xPos, yPos, lightTextPaint);

        }

        @Override
        public final void onSizeChanged(int w, int h, int oldW, int oldH) {
            // Insets the ring by the stroke width on every side, so a 200 pixel side with a 13.3
            // stroke spans 13.3 to 186.7.
            arcBounds.set(strokeWidth, strokeWidth, (float) w - strokeWidth, (float) h - strokeWidth);
        }

    }
}
