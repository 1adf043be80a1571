/*
 * Draws a spin wheel as a square custom view: a filled background disc, then one pie wedge per
 * entry in items, each shaded with a radial gradient, carrying a rotated bitmap and a label bent
 * along its outer arc. onMeasure sets padding, diameter and radius, which onDraw reads, so a
 * measure pass must come before drawing. Callers must assign items (WheelItem entries with a
 * non-null bitmap and a parseable colour string) before the first draw; the setters store a value
 * and request a redraw.
 */
package com.albebex.wireless.ui.widgets.luckywheel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.List;

import q6.SdkSettings;

import ya.RotationListener;
import ya.WheelItem;
import ya.WheelListener;

import z1.FontLoader;

public class WheelView extends View {
    public static final int DEFAULT_VALUE = 0;
    public Paint wedgePaint,textPaint;
    public RectF bounds = new RectF();
    public RotationListener rotationListener;
    /**
     * Raw list of WheelItem that onDraw casts entry by entry; with zero entries the division 360 /
     * items.size() throws.
     */
    public List items;
    /**
     * padding, diameter and radius come from onMeasure; itemImagePadding shrinks each item's image
     * box; backgroundColor fills the disc behind the wedges.
     */
    public int itemImagePadding,diameter,radius,padding=0,backgroundColor;

    public WheelView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public void setWheelListener(WheelListener listener){
    }

   public void setWheelBackgoundWheel(int backgoundWheel){
        this.backgroundColor=backgoundWheel;
        invalidate();
   }

    public void setOnRotationListener(RotationListener listener){
        rotationListener = listener;
    }

    public void setItemsImagePadding(int padding){
       itemImagePadding = padding;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

         // The background disc is centred at (radius, radius) with radius = size/2, so it reaches
         // the view edge while the wedges stop padding pixels short of it.
         Paint p = new Paint();
         p.setAntiAlias(true);
         p.setDither(true);
         p.setColor(backgroundColor);
         float hw = radius;
         canvas.drawCircle(hw, hw, hw, p);

        wedgePaint = new Paint();
        wedgePaint.setAntiAlias(true);
        wedgePaint.setDither(true);

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);


        // Wedge square inset by padding: a 300-pixel view with no padding attribute gets padding 5
        // and bounds from 5 to 295.
        bounds = new RectF(padding, padding, padding+diameter, padding+diameter);
        float sweep, start, used=0;

        // Integer division, so 7 items give 51 degrees each; starting at -90 puts the first wedge
        // at the top, since drawArc counts 0 degrees at three o'clock and turns clockwise.
        sweep = 360 / items.size();
        start = -90;

        for(int i=0; i < items.size(); i++) {

            // Gradient start colour: by position for the first twelve wedges, else by the item's colour
            int wdgeColorVal=Color.parseColor("#9CFF60");
            switch (i) {
                 case 0:
                     wdgeColorVal=Color.parseColor("#FF806C");
                     break;
                 case 1:
                     wdgeColorVal=Color.parseColor("#044F8F");
                     break;
                 case 2:
                     wdgeColorVal=Color.parseColor("#BC0171");
                     break;
                 case 3:
                     wdgeColorVal=Color.parseColor("#FCFF6C");
                     break;
                 case 4:
                     wdgeColorVal=Color.parseColor("#9b69f6");
                     break;
                 case 5:
                     wdgeColorVal=Color.parseColor("#A7FFE5");
                     break;
                 case 6:
                     wdgeColorVal=Color.parseColor("#FEB800");
                     break;
                 case 7:
                     break;
                 case 8:
                     wdgeColorVal=Color.parseColor("#F8A9A9");
                     break;
                 case 9:
                     wdgeColorVal=Color.parseColor("#D8B1FE");
                     break;
                 case 10:
                     wdgeColorVal=Color.parseColor("#DAF69C");
                     break;
                 case 11:
                     wdgeColorVal=Color.parseColor("#9ADED6");
                     break;
                 default:
                     // Position 7 and any item colour outside these six strings keep the initial
                     // start colour.
                     switch (((WheelItem) items.get(i)).color) {
                         case "#de6bd2":
                             wdgeColorVal=Color.parseColor("#BC0171");
                             break;
                         case "#5127DD":
                             wdgeColorVal=Color.parseColor("#9b69f6");
                             break;
                         case "#FE6100":
                             wdgeColorVal=Color.parseColor("#FF806C");
                             break;
                         case "#00CFC3":
                             wdgeColorVal=Color.parseColor("#A7FFE5");
                             break;
                         case "#57C202":
                             wdgeColorVal=Color.parseColor("#FCFF6C");
                             break;
                         case "#7B88FF":
                             wdgeColorVal=Color.parseColor("#044F8F");
                             break;
                     }
                     break;
             }

             float centerX = canvas.getWidth() / 2;
             float centerY = canvas.getHeight() / 2;
             float endRadius = canvas.getHeight();
             // The gradient is centred on the canvas and spans its height, blending from the start
             // colour to the item's own colour; parseColor throws on a malformed item colour.
             RadialGradient radialGradient = new RadialGradient(centerX, centerY, endRadius, wdgeColorVal, Color.parseColor(((WheelItem) items.get(i)).color), Shader.TileMode.CLAMP);
             wedgePaint.setShader(radialGradient);

            canvas.drawArc(bounds, start, sweep, true, wedgePaint);
            // With an odd count the last wedge sweeps 360 minus the angle already used, covering
            // the integer remainder: with 7 items used is 306, so the last wedge gets 54 degrees
            // instead of 51.
            if (i == items.size()-1 && (items.size()&1) != 0){
                canvas.drawArc(bounds, start, 360f-used-sweep+sweep, true, wedgePaint);
            }
            else {
                canvas.drawArc(bounds, start, sweep, true, wedgePaint);
            }

            Bitmap b = ((WheelItem)items.get(i)).bitmap;

            int rad = diameter / items.size() - itemImagePadding;


            //Centering image
            float midpoint = 360/items.size() /2 + start;
            // midpoint is the wedge's angular centre (also integer-divided); the image box centre
            // sits diameter/2.6 from (radius, radius), about 111 pixels for a diameter of 290.
            float rot = (float) (midpoint * Math.PI /180);
            int cX = (int) (radius+(diameter/1.3/2) * Math.cos(rot));
            int cY = (int) (radius+(diameter/1.3/2) * Math.sin(rot));

            Rect rect = new Rect(cX - rad/2, cY - rad/2, cX + rad/2, cY + rad/2);
            float centerXI = rect.exactCenterX();
            float centerYI = rect.exactCenterY();
            Matrix imgMatrix = new Matrix();
            // Move the bitmap's centre to the origin, rotate it by 110 plus the wedge start, then
            // move it to the box centre, so each image turns with its wedge.
            imgMatrix.postTranslate(-b.getWidth()/2, -b.getHeight()/2);
            imgMatrix.postRotate(110 + start);
            imgMatrix.postTranslate(centerXI, centerYI);

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
            canvas.drawBitmap(b, imgMatrix, paint);

           imgMatrix.reset();
            String labelText = ((WheelItem) items.get(i)).label==null?"": ((WheelItem) items.get(i)).label;
           float fontSize = TypedValue.applyDimension(
                   TypedValue.COMPLEX_UNIT_SP,
                   14,
                   getResources().getDisplayMetrics()
           );
           textPaint.setTextSize(fontSize);
            Typeface font = FontLoader.getFont(getContext(), SdkSettings.getInstance().fontResId);
            textPaint.setTypeface(font);
            textPaint.setLetterSpacing(0.4f);
            textPaint.setTextAlign(Paint.Align.LEFT);
            Path path = new Path();
            path.addArc(bounds, start, sweep);
            float labelWidth = textPaint.measureText(labelText);
            // The path is the wedge's outer arc; hOffset is half the wedge's arc length minus half
            // the label width, centring the label (diameter 290, 4 items: about 114 minus half the
            // width), and vOffset of diameter/4 pulls it toward the centre.
            canvas.drawTextOnPath(labelText, path, (int)((diameter*Math.PI)/items.size()/2 - labelWidth / 2f), diameter/2/2, textPaint);
            used += sweep;
            start +=  sweep;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Keeps the smaller side so the view is square; a left padding of 0 becomes 5 and insets
        // all sides, so 320 by 300 gives size 300, diameter 290, radius 150.
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        padding = getPaddingLeft() == 0 ? 5 : getPaddingLeft();
        diameter = size - padding*2;
        radius = size/2;

        setMeasuredDimension(size, size);
    }

}
