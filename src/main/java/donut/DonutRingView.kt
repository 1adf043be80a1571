/*
 * On each onDraw, a child view draws from a VersionTwoDonutView's paints, texts and angle. It
 * draws the track and progress arcs first, then four centred lines of text spaced by the donut's
 * text size.
 */
package donut

import android.content.Context
import android.graphics.Canvas
import android.view.View
import com.albebex.wireless.boostone.ui.widget.VersionTwoDonutView

/** Draws [donut]'s ring (track and progress up to its animated angle) and its texts. */
class DonutRingView(private val donut: VersionTwoDonutView, context: Context) : View(context) {
    override fun onDraw(canvas: Canvas) {
        // Insetting by half the stroke width keeps the whole stroke inside the view; for example,
        // a stroke of 20 insets the ring by 10.
        val inset = donut.ringStrokeWidth / 2
        val ring = android.graphics.RectF(inset, inset, width - inset, height - inset)
        // Starting at 150 degrees and sweeping 240 leaves a 120-degree gap at the bottom; progress
        // starts at the same point with donut.angle as its sweep.
        canvas.drawArc(ring, 150f, 240f, false, donut.trackPaint)
        canvas.drawArc(ring, 150f, donut.angle, false, donut.progressPaint)
        val centerX = width / 2f
        val centerY = height / 2f
        donut.upperTextPaint.textAlign = android.graphics.Paint.Align.CENTER
        donut.lowerTextPaint.textAlign = android.graphics.Paint.Align.CENTER
        donut.lightTextPaint.textAlign = android.graphics.Paint.Align.CENTER
        // Both sizes are set from donut.textSize on every draw, so they stay at half that size
        // rather than halving again.
        donut.lowerTextPaint.textSize = donut.textSize / 2
        donut.lightTextPaint.textSize = donut.textSize / 2
        // The baselines sit one text size apart: top at centre minus one size, upper at centre,
        // lower at plus one, light at plus two.
        canvas.drawText(donut.topText, centerX, centerY - donut.textSize, donut.lowerTextPaint)
        canvas.drawText(donut.upperText, centerX, centerY, donut.upperTextPaint)
        canvas.drawText(donut.lowerText, centerX, centerY + donut.textSize, donut.lowerTextPaint)
        canvas.drawText(donut.lightLowerText, centerX, centerY + 2 * donut.textSize, donut.lightTextPaint)
    }
}
