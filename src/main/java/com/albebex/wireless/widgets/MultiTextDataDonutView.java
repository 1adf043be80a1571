/*
 * Draws a semicircular gauge: a ViewGroup that places one inner drawing view over a square cut
 * from its padded area and keeps the colours, texts and sweep angle that the inner view reads on
 * every draw. The inner view draws a full grey half-ring, a coloured arc of sweepAngle degrees on
 * top, then up to three centred lines of text. setAngle turns a percentage into degrees and starts
 * a Timer that grows sweepAngle on a background thread and posts redraws. Text sizes are
 * recomputed from the clip height on every draw, and the upper texts appear only once setCompact
 * has been called.
 */
package com.albebex.wireless.widgets;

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
import java.util.TimerTask;

public class MultiTextDataDonutView extends ViewGroup{

    /**
     * Square area for the ring. Its top-left corner is at the padding, and its side equals the
     * smaller of the padded width and height. The inner view is laid out to it.
     */
    private final RectF arcBounds = new RectF();

    public MultiTextDataDonutView(Context context, AttributeSet attrs) {

        super(context, attrs);
        initPaints(context);
    }

    private Paint primaryArcPaint;
    private Paint secondaryArcPaint;
    private Paint upperTextPaint;
    private Paint lowerTextPaint;
    private Paint lightLowerTextPaint;
    private Paint strokeTextPaint;

    /**
     * One fifteenth of the ring square's side. The inner view also insets its arc oval by this
     * amount.
     */
    private float strokeWidth;

    private int primaryColor;
    private int secondaryColor;
    private int upperTextColor;
    private int lowerTextColor;
    private int lightLowerTextColor;

    private float sweepAngle;
    private float upperTextSize;
    private float lowerTextSize;

    /**
     * Null means the upper texts are not drawn at all; true and false pick between two layouts.
     */
    private Boolean compact;
    private String upperText;
    private String upperSubText;
    private String lowerText;
    private String lightLowerText;

    private MultiTextDonutDrawView drawView;

    /**
     * Creates and attaches the inner view and sets the default texts, colours and paints. The text
     * sizes set here are overwritten by the draw methods, which derive them from the clip height.
     */
    private void initPaints(Context context) {

        this.drawView = new MultiTextDonutDrawView(getContext());
        this.addView(this.drawView);

        upperTextSize = 30f;
        lowerTextSize = 30f;
        upperText = "5.2GB";
        lowerText = "6GB total";
        lightLowerText = "";
        sweepAngle = 90f;

        primaryColor = Color.LTGRAY;
        secondaryColor = Color.LTGRAY;
        upperTextColor = Color.BLACK;
        lowerTextColor = Color.GRAY;
        lightLowerTextColor = Color.LTGRAY;

        primaryArcPaint = new Paint();
        primaryArcPaint.setAntiAlias(true);
        primaryArcPaint.setStyle(Paint.Style.STROKE);
        primaryArcPaint.setColor(primaryColor);

        secondaryArcPaint = new Paint();
        secondaryArcPaint.setAntiAlias(true);
        secondaryArcPaint.setColor(secondaryColor);
        secondaryArcPaint.setStyle(Paint.Style.STROKE);

        upperTextPaint = new TextPaint();
        upperTextPaint.setAntiAlias(true);
        upperTextPaint.setColor(upperTextColor);
        upperTextPaint.setTextSize(upperTextSize);
        upperTextPaint.setStyle(Paint.Style.FILL);

        lowerTextPaint = new TextPaint();
        lowerTextPaint.setAntiAlias(true);
        lowerTextPaint.setColor(lowerTextColor);
        lowerTextPaint.setStyle(Paint.Style.FILL);

        lightLowerTextPaint = new TextPaint();
        lightLowerTextPaint.setAntiAlias(true);
        lightLowerTextPaint.setColor(lightLowerTextColor);
        lightLowerTextPaint.setStyle(Paint.Style.FILL);

        strokeTextPaint = new TextPaint();
        strokeTextPaint.setAntiAlias(true);
        strokeTextPaint.setColor(Color.BLACK);
        strokeTextPaint.setTextSize(upperTextSize/2);
        strokeTextPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Example: w=300, h=200 with padding 10 on each side gives 280 by 180. The square side is
        // 180, arcBounds runs from (10,10) to (190,190), and strokeWidth is 12.
        final float availableWidth = w - (getPaddingLeft() + getPaddingRight());
        final float availableHeight = h - (getPaddingTop() + getPaddingBottom());
        final float size = Math.min(availableWidth, availableHeight);

        arcBounds.set(0, 0, size, size);
        arcBounds.offsetTo(getPaddingLeft(), getPaddingTop());

        strokeWidth = size / 15;
        primaryArcPaint.setStrokeWidth(strokeWidth);
        secondaryArcPaint.setStrokeWidth(strokeWidth);

        // Laying out the child triggers its onSizeChanged, which reads strokeWidth, so the stroke
        // width must be set before this call.
        drawView.layout((int)arcBounds.left, (int)arcBounds.top, (int)arcBounds.right, (int)arcBounds.bottom);
    }

    Timer animationTimer;

    /**
     * Arc length the animation runs towards, in degrees; a full value of 180 covers the whole
     * half-ring.
     */
    float targetAngle = 0;

    /**
     * Takes a percentage. Exactly 100 maps to 180 degrees because 100 % 100 would give 0. Other
     * values wrap, so 150 becomes 50, which is 90 degrees, and 25 gives 45 degrees. Java's % keeps
     * the sign, so -25 gives -45.
     */
    public void setAngle(float angle) {
        if (angle == 100){
            targetAngle = 180;
        } else {
            angle %= 100;
            targetAngle = (angle/100)*180;
        }
        // Each call restarts the sweep from zero. If a timer is already running, animateSweep
        // returns early and the running task moves towards the new target, since it reads
        // targetAngle on every tick.
        sweepAngle = 0;
        animateSweep();
    }

    public void setColorPrimary(int color) {
        primaryColor = color;
        primaryArcPaint.setColor(color);
    }

    public void    setUpperTexts(String upper, String upperSub) {
        upperSubText = upperSub;
        upperText = upper;

    }

    // Grows the sweep angle towards the target in steps of 1/50, every 20 ms
    public void animateSweep(){
        // At most one timer is kept; it clears itself once the target is reached.
        if (animationTimer != null){
            return;
        }

        animationTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // The step is a fiftieth of the target, so a sweep takes about 50 ticks, roughly
                // one second. For a target of 90 each tick adds 1.8 degrees. The last step snaps
                // to the target exactly, and a target of 0 ends on the first tick.
                final float incremental = targetAngle / 50f;
                if (sweepAngle + incremental < targetAngle){
                    sweepAngle += incremental;
                } else {
                    animationTimer.cancel();
                    animationTimer = null;
                    sweepAngle = targetAngle;
                }
                // This runs on the Timer's thread rather than the UI thread, hence postInvalidate
                // instead of invalidate.
                drawView.postInvalidate();
            }
        };
        animationTimer.schedule(task, 20, 20);
    }

    public float getAngle() {
        return sweepAngle;

    }

    /**
     * Left empty because the single child is placed in onSizeChanged.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

    }

    public void setCompact(Boolean b) {
        compact = b;
    }

    public void setLightLowerText(String text) {
        lightLowerText = text;
    }

    public void setLowerText(String text) {
        lowerText = text;
    }

    /**
     * Does the actual drawing. It is sized to arcBounds by the outer view and reads the outer
     * view's fields directly.
     */
    class MultiTextDonutDrawView extends View{

        private final RectF arcRect = new RectF();
        private final Rect clipRect = new Rect();

        public MultiTextDonutDrawView(Context context) {
            super(context);
        }

        /**
         * clipRect first holds the canvas clip, whose width and height are saved, and is then
         * reused for the text bounds. Subtracting bounds.left centres the ink rather than the
         * glyph origin.
         */
        private void drawLightLowerText(Canvas canvas){
            canvas.getClipBounds(clipRect);

            int clipRectHeight = clipRect.height();
            int clipRectWidth = clipRect.width();

            // Integer division before the float assignment: a height of 181 gives 60 and 18.
            upperTextSize = clipRectHeight / 3;
            lowerTextSize = clipRectHeight / 10;
            lightLowerTextPaint.setTextSize(lowerTextSize);
            lightLowerTextPaint.setTextAlign(Paint.Align.LEFT);
            lightLowerTextPaint.getTextBounds(lightLowerText, 0, lightLowerText.length(), clipRect);

            float lowerTextX = clipRectWidth/2f - clipRect.width()/2f;
            lowerTextX -= clipRect.left;
            // The baseline sits one third of the height below the vertical centre, below the lower
            // text, which drawLowerText puts one sixth below.
            float lowerTextY = clipRectHeight/2f + clipRect.height()/2f - clipRect.bottom + upperTextSize;

            canvas.drawText(lightLowerText, lowerTextX, lowerTextY, lightLowerTextPaint);
        }

        private void drawLowerText(Canvas canvas){
            canvas.getClipBounds(clipRect);

            int clipRectHeight = clipRect.height();
            int clipRectWidth = clipRect.width();

            upperTextSize = clipRectHeight / 3;
            lowerTextSize = clipRectHeight / 10;
            lowerTextPaint.setTextSize(lowerTextSize);
            lowerTextPaint.setTextAlign(Paint.Align.LEFT);
            lowerTextPaint.getTextBounds(lowerText, 0, lowerText.length(), clipRect);

            float lowerTextX = clipRectWidth/2f - clipRect.width()/2f;
            lowerTextX -= clipRect.left;
            // Example: with a 180 px clip, upperTextSize is 60, so this baseline lies 30 px below
            // the centred position.
            float lowerTextY = clipRectHeight/2f + clipRect.height()/2f - clipRect.bottom + upperTextSize/2;

            canvas.drawText(lowerText, lowerTextX, lowerTextY, lowerTextPaint);
        }

        // Draws the upper text and, right of it, the smaller sub text; nothing until compact is set
        private void drawUpperText(Canvas canvas) {

            // Both branches draw the large upper text left of centre and then the sub text at a
            // multiple of its x. The non-compact layout uses a larger main size of one fifth of
            // the height, compared with one sixth.
            if (compact != null) {
                if (!compact) {
                    canvas.getClipBounds(clipRect);

                    int clipRectHeight = clipRect.height();
                    int clipRectWidth = clipRect.width();

                    upperTextSize = clipRectHeight / 5;
                    lowerTextSize = clipRectHeight / 6;
                    upperTextPaint.setTextSize(upperTextSize);
                    upperTextPaint.setTextAlign(Paint.Align.LEFT);
                    // The bounds are measured for the text plus "%", so centring allows for a
                    // percent sign that is not drawn.
                    upperTextPaint.getTextBounds(upperText + "%", 0, upperText.length() + 1, clipRect);

                    float upperTextX = clipRectWidth / 2f - clipRect.width() / 2f;
                    upperTextX -= clipRect.left;
                    upperTextX += lowerTextSize / 2;
                    float upperTextY = clipRectHeight / 2f + clipRect.height() / 2f - clipRect.bottom - (upperTextSize - lowerTextSize) / 2;

                    // Halving x pulls the main text towards the left, leaving room for the sub
                    // text on its right.
                    upperTextX/=2;
                    canvas.drawText(upperText, upperTextX, upperTextY, upperTextPaint);

                    upperTextSize = clipRectHeight / 9;
                    lowerTextSize = clipRectHeight / 6;
                    upperTextPaint.setTextSize(upperTextSize);
                    upperTextPaint.setTextAlign(Paint.Align.LEFT);
                    upperTextPaint.getTextBounds(upperText + "%", 0, upperText.length() + 1, clipRect);

                    // The sub text starts at 2.5 times the main text's x; for an x of 40 it is
                    // drawn at 100, on the same baseline.
                    canvas.drawText(upperSubText, (float) (upperTextX + upperTextX + (upperTextX * 0.5)), upperTextY, upperTextPaint);
                }else{
                    canvas.getClipBounds(clipRect);

                    int clipRectHeight = clipRect.height();
                    int clipRectWidth = clipRect.width();

                    upperTextSize = clipRectHeight / 6;
                    lowerTextSize = clipRectHeight / 6;
                    upperTextPaint.setTextSize(upperTextSize);
                    upperTextPaint.setTextAlign(Paint.Align.LEFT);
                    upperTextPaint.getTextBounds(upperText + "%", 0, upperText.length() + 1, clipRect);

                    float upperTextX = clipRectWidth / 2f - clipRect.width() / 2f;
                    upperTextX -= clipRect.left;
                    upperTextX += lowerTextSize / 2;
                    // Both sizes are a sixth of the height here, so the size difference term is
                    // zero and the text is vertically centred.
                    float upperTextY = clipRectHeight / 2f + clipRect.height() / 2f - clipRect.bottom - (upperTextSize - lowerTextSize) / 4;

                    upperTextX/=2;
                    canvas.drawText(upperText, upperTextX, upperTextY, upperTextPaint);

                    upperTextSize = clipRectHeight / 9;
                    lowerTextSize = clipRectHeight / 6;
                    upperTextPaint.setTextSize(upperTextSize);
                    upperTextPaint.setTextAlign(Paint.Align.LEFT);
                    upperTextPaint.getTextBounds(upperText + "%", 0, upperText.length() + 1, clipRect);

                    // Adjust the TextX for the subtext
                    canvas.drawText(upperSubText, (float) (upperTextX + upperTextX + (upperTextX * 0.8)), upperTextY, upperTextPaint);
                }
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            // An angle of 180 starts at the left end of the oval and sweeps clockwise over the
            // top. The first call draws the full half-ring as a track, and the second draws the
            // progress arc over it.
            canvas.drawArc(arcRect, 180, 180, false, secondaryArcPaint);
            canvas.drawArc(arcRect, 180, sweepAngle, false, primaryArcPaint);
            drawUpperText(canvas);
            drawLowerText(canvas);
            drawLightLowerText(canvas);
        }

        @Override
        protected void onSizeChanged(
                final int width,
                final int height,
                final int oldWidth,
                final int oldHeight) {
            // The stroke is centred on the oval's edge, so insetting by strokeWidth keeps the
            // whole stroke inside the view. For a 180 px view and a 12 px stroke, the oval runs
            // from 12 to 168.
            arcRect.set(
                    strokeWidth,
                    strokeWidth,
                    width - strokeWidth,
                    height - strokeWidth);

        }
    }

}
