/*
 * Draws a half-ring gauge across the top of a square area, with up to four lines of text inside:
 * an upper value, a middle string beside it, a lower line and a light line below that. The outer
 * view group computes the square and the stroke width and lays out one inner MultiTextDrawView.
 * That inner view's onDraw reads the outer view's paints, strings, angle and compactLayout.
 * compactLayout selects full or compact sizing for the upper and middle text, and while it is null
 * neither is drawn; the lower and light lines are drawn on every pass. Each helper overwrites
 * primaryTextSize and textSpacing as scratch values.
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

public class MultiTextDonutView extends ViewGroup {
    public final RectF arcBounds;
    public float primaryTextSize;
    public float textSpacing;
    public float sweepAngle;
    public float angle;
    public Paint progressPaint;
    public Paint trackPaint;
    public MultiTextDrawView donutView;
    public Timer animationTimer;
    public int primaryColor;
    public int secondaryColor;
    public int upperTextColor;
    public int lowerTextColor;
    public int unitTextColor;
    public TextPaint lightTextPaint;
    public float strokeWidth;
    public TextPaint upperTextPaint;
    public TextPaint lowerTextPaint;
    public TextPaint labelTextPaint;
    public String upperText;
    public String lowerText;
    public String lightLowerText;
    public String middleText;
    public Boolean compactLayout;

    public MultiTextDonutView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.arcBounds = new RectF();
        this.sweepAngle = 0f;
        // onDraw sweeps angle, so until setAngle runs the progress arc covers 90 of its 180
        // degrees.
        this.angle = 90f;
        this.primaryColor = Color.LTGRAY;
        this.secondaryColor = Color.LTGRAY;
        this.upperTextColor = Color.BLACK;
        this.lowerTextColor = Color.GRAY;
        this.unitTextColor = Color.LTGRAY;
        this.upperText = "5.2GB";
        this.lowerText = "6GB total";
        // middleText is the only displayed string with no default and no setter in this class; it
        // is set through the public field.
        this.lightLowerText = "14 days left";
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
        this.lightTextPaint = textPaint3;
        textPaint3.setAntiAlias(true);
        this.lightTextPaint.setColor(this.unitTextColor);
        this.lightTextPaint.setStyle(Paint.Style.FILL);
        TextPaint textPaint4 = new TextPaint();
        this.labelTextPaint = textPaint4;
        textPaint4.setAntiAlias(true);
        this.labelTextPaint.setColor(-16777216);
        this.labelTextPaint.setTextSize(this.primaryTextSize / 2.0f);
        this.labelTextPaint.setStyle(Paint.Style.STROKE);
        MultiTextDrawView multiTextDrawView = new MultiTextDrawView(getContext());
        this.donutView = multiTextDrawView;
        addView(multiTextDrawView);
    }

    @Override
    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        float paddingLeft = getPaddingLeft() + getPaddingRight();
        float min = Math.min(i - paddingLeft, i2 - (getPaddingTop() + getPaddingBottom()));
        this.arcBounds.set(0.0f, 0.0f, min, min);
        this.arcBounds.offsetTo(getPaddingLeft(), getPaddingTop());
        this.strokeWidth = min / 15.0f;
        this.progressPaint.setStrokeWidth(this.strokeWidth);
        this.trackPaint.setStrokeWidth(this.strokeWidth);
        // strokeWidth is set before layout so that the child's onSizeChanged, triggered by the new
        // size, insets its bounds by the updated value.
        this.donutView.layout((int) this.arcBounds.left, (int) this.arcBounds.top, (int) this.arcBounds.right, (int) this.arcBounds.bottom);
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
    }

    public void setLowerText(String str) {
        this.lowerText = str;
    }

    public void setLightLowerText(String str) {
        this.lightLowerText = str;
    }

    // Converts a percentage into the target sweep of the half ring and starts the animation timer once
    public void setAngle(float f) {
        // Maps onto the 180 degree arc: 100 gives 180, 50 gives 90, 150 wraps to 90 and 200 to 0.
        // The value 100 is special-cased because 100 % 100 is 0.
        if (f == 100.0f) {
            this.sweepAngle = 180.0f;
        } else {
            this.sweepAngle = f % 100.0f / 100.0f * 180.0f;
        }
        // angle restarts at zero on each call; the timer and its MultiTextAnimationTask are
        // created only on the first call and then fire every 20 ms.
        this.angle = 0.0f;
        if (this.animationTimer == null) {
            this.animationTimer = new Timer();
            this.animationTimer.schedule(new MultiTextAnimationTask(this), 20L, 20L);
        }
    }

    public void setColorPrimary(int i) {
        this.primaryColor = i;
        this.progressPaint.setColor(this.primaryColor);
    }

    public float getAngle() {
        return this.angle;
    }

    public final class MultiTextDrawView extends View {
        public final Rect textBounds;
        public final RectF bounds;

        public MultiTextDrawView(Context context) {
            super(context);
            this.bounds = new RectF();
            this.textBounds = new Rect();
        }

        @Override
        public final void onSizeChanged(int i, int i2, int i3, int i4) {
            this.bounds.set(MultiTextDonutView.this.strokeWidth, MultiTextDonutView.this.strokeWidth, i - MultiTextDonutView.this.strokeWidth, i2 - MultiTextDonutView.this.strokeWidth);
        }

        @Override
        public final void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Start angle 180 is nine o'clock and positive sweeps run clockwise, so both arcs lie
            // on the upper half, the progress arc for angle degrees.
            canvas.drawArc(this.bounds, 180.0f, 180.0f, false, MultiTextDonutView.this.trackPaint);
            canvas.drawArc(this.bounds, 180.0f, MultiTextDonutView.this.angle, false, MultiTextDonutView.this.progressPaint);
            // A null value skips the upper and middle text entirely; false uses the full sizes and
            // true the compact ones. Unboxing happens only after the null check.
            if (MultiTextDonutView.this.compactLayout != null) {
                if (!MultiTextDonutView.this.compactLayout) {
                    fullText1(canvas);
                } else {
                    smallText1(canvas);
                }
            }
            fullText3(canvas);
            fullText4(canvas);
        }

        // Draws the upper text, then the middle text beside it on the same baseline
        private void fullText1(Canvas canvas) {
            float width, height;
            // textBounds first receives the clip rectangle and is then overwritten by the measured
            // text, so each helper re-reads the clip itself.
            canvas.getClipBounds(this.textBounds);
            int height1 = this.textBounds.height();
            int width1 = this.textBounds.width();
            // With a 180 px clip height, integer division gives 36 px upper text and 30 px
            // spacing.
            MultiTextDonutView.this.primaryTextSize = (float)(height1 / 5);
            MultiTextDonutView.this.textSpacing = (float)(height1 / 6);
            MultiTextDonutView.this.upperTextPaint.setTextSize(MultiTextDonutView.this.primaryTextSize);
            MultiTextDonutView.this.upperTextPaint.setTextAlign(Paint.Align.LEFT);
            // Centring is computed as if '%' followed upperText, though only upperText is drawn.
            MultiTextDonutView.this.upperTextPaint.getTextBounds(MultiTextDonutView.this.upperText + "%", 0, MultiTextDonutView.this.upperText.length() + 1, this.textBounds);
            width = width1 / 2f - (this.textBounds.width() / 2f) - this.textBounds.left + MultiTextDonutView.this.textSpacing / 2f;
            // Halving x moves the upper text from the centre toward the left, leaving room for
            // middleText on its right. For a 180 px clip and a 60 px wide measured box with left
            // 0, x = (90 - 30 + 15) / 2 = 37.5.
            width /= 2;
            height = this.textBounds.height() / 2f + height1 / 2f - this.textBounds.bottom;
            // The baseline is raised by (36 - 30) / 2 = 3 for a 180 px clip. This final y is
            // passed on so that middleText shares the baseline.
            height -= (MultiTextDonutView.this.primaryTextSize - MultiTextDonutView.this.textSpacing) / 2f;
            canvas.drawText(MultiTextDonutView.this.upperText, width, height, MultiTextDonutView.this.upperTextPaint);
            // fullText2 receives the clip height read before textBounds was overwritten, together
            // with the final x and y.
            fullText2(canvas, height1, width, height);
        }

        private void fullText2(Canvas canvas, int height1, float width, float height) {
            // The middle text is smaller than the upper text: 180 / 8 = 22 px. upperTextPaint
            // keeps this size until fullText1 resets it on the next draw.
            MultiTextDonutView.this.primaryTextSize = (float)(height1 / 8);
            MultiTextDonutView.this.upperTextPaint.setTextSize(MultiTextDonutView.this.primaryTextSize);
            MultiTextDonutView.this.upperTextPaint.setTextAlign(Paint.Align.LEFT);
            MultiTextDonutView.this.upperTextPaint.getTextBounds(MultiTextDonutView.this.upperText + "%", 0, MultiTextDonutView.this.upperText.length() + 1, this.textBounds);
            // x is 2.5 times the upper text's x, so 37.5 gives 93.75; it depends only on that x,
            // not on the width of the middle text.
            canvas.drawText(MultiTextDonutView.this.middleText, (float)(width * .5 + (width + width)), height, MultiTextDonutView.this.upperTextPaint);
        }

        private void fullText3(Canvas canvas){
            float width, height;
            canvas.getClipBounds(this.textBounds);
            int height1 = this.textBounds.height();
            int width1 = this.textBounds.width();
            // primaryTextSize here is a third of the height and serves only to offset the
            // baseline; the text itself is sized at height / 10, which is 18 px for a 180 px clip.
            MultiTextDonutView.this.primaryTextSize = (float)(height1 / 3);
            MultiTextDonutView.this.textSpacing = (float)(height1 / 10);
            MultiTextDonutView.this.lowerTextPaint.setTextSize(MultiTextDonutView.this.textSpacing);
            MultiTextDonutView.this.lowerTextPaint.setTextAlign(Paint.Align.LEFT);
            MultiTextDonutView.this.lowerTextPaint.getTextBounds(MultiTextDonutView.this.lowerText, 0, MultiTextDonutView.this.lowerText.length(), this.textBounds);
            width = width1 / 2f - (this.textBounds.width() / 2f) - this.textBounds.left;
            height = this.textBounds.height() / 2f + height1 / 2f - this.textBounds.bottom;
            // The baseline sits half of height / 3 below the vertically centred position, 30 px
            // for a 180 px clip.
            canvas.drawText(MultiTextDonutView.this.lowerText, width, height + MultiTextDonutView.this.primaryTextSize / 2f, MultiTextDonutView.this.lowerTextPaint);
        }

        private void fullText4(Canvas canvas){
            float width, height;
            canvas.getClipBounds(this.textBounds);
            int height1 = this.textBounds.height();
            int width1 = this.textBounds.width();
            MultiTextDonutView.this.primaryTextSize = (float)(height1 / 3);
            MultiTextDonutView.this.textSpacing = (float)(height1 / 10);
            MultiTextDonutView.this.lightTextPaint.setTextSize(MultiTextDonutView.this.textSpacing);
            MultiTextDonutView.this.lightTextPaint.setTextAlign(Paint.Align.LEFT);
            MultiTextDonutView.this.lightTextPaint.getTextBounds(MultiTextDonutView.this.lightLowerText, 0, MultiTextDonutView.this.lightLowerText.length(), this.textBounds);
         width = width1 / 2f-( this.textBounds.width() / 2f) - this.textBounds.left;
            height = this.textBounds.height() / 2f + height1 / 2f - this.textBounds.bottom;
            // Offset by the whole of height / 3, twice fullText3's offset. With a 180 px clip this
            // line's baseline sits 60 px below centre against 30 px for the lower line, each text
            // centred by its own measured box.
            canvas.drawText(MultiTextDonutView.this.lightLowerText, width, height + MultiTextDonutView.this.primaryTextSize , MultiTextDonutView.this.lightTextPaint);
        }

        // Compact variant: smaller upper text, then the middle text beside it on the same baseline
        private void smallText1(Canvas canvas){
            float width, height;
            canvas.getClipBounds(this.textBounds);
            int height1 = this.textBounds.height();
            int width1 = this.textBounds.width();
            // Compact upper text is height / 6, 30 px for a 180 px clip. Spacing equals it, so the
            // baseline raise below is (30 - 30) / 4 = 0.
            MultiTextDonutView.this.primaryTextSize = (float)(height1 / 6);
            MultiTextDonutView.this.textSpacing = MultiTextDonutView.this.primaryTextSize;
            MultiTextDonutView.this.upperTextPaint.setTextSize(MultiTextDonutView.this.primaryTextSize);
            MultiTextDonutView.this.upperTextPaint.setTextAlign(Paint.Align.LEFT);
            MultiTextDonutView.this.upperTextPaint.getTextBounds(MultiTextDonutView.this.upperText + "%", 0, MultiTextDonutView.this.upperText.length() + 1, this.textBounds);
            width = width1 / 2f - (this.textBounds.width() / 2f) - this.textBounds.left + MultiTextDonutView.this.textSpacing / 2f;
            width /= 2;
            height = this.textBounds.height() / 2f + height1 / 2f - this.textBounds.bottom;
            height -= (MultiTextDonutView.this.primaryTextSize - MultiTextDonutView.this.textSpacing) / 4f;
            canvas.drawText(MultiTextDonutView.this.upperText, width, height, MultiTextDonutView.this.upperTextPaint);
            smallText2(canvas, height1, width, height);
        }

        private void smallText2(Canvas canvas, int height1, float width, float height){
            // Compact middle text is height / 9, 20 px for a 180 px clip.
            MultiTextDonutView.this.primaryTextSize = (float) (height1 / 9);
            MultiTextDonutView.this.upperTextPaint.setTextSize(MultiTextDonutView.this.primaryTextSize);
            MultiTextDonutView.this.upperTextPaint.setTextAlign(Paint.Align.LEFT);
            MultiTextDonutView.this.upperTextPaint.getTextBounds(MultiTextDonutView.this.upperText + "%", 0, MultiTextDonutView.this.upperText.length() + 1, this.textBounds);
            // Placed at 2.8 times the upper text's x, further right than the full layout's 2.5, so
            // 37.5 gives 105.
            float xpos = (float)(width * .8 + (width + width));
            canvas.drawText(MultiTextDonutView.this.middleText, xpos, height, MultiTextDonutView.this.upperTextPaint);
        }
    }
}
