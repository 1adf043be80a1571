/*
 * Draws a numbered circle in a paragraph's leading margin.
 */
package steps

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

/** Puts step [number] in a circle of [diameter] before the first line of its text, [gap] away from it. */
class StepCircleSpan(private val number: Int, private val diameter: Int, private val gap: Int) : LeadingMarginSpan {
    /**
     * Every line reserves the same margin, so wrapped lines align with the first line's text.
     */
    override fun getLeadingMargin(first: Boolean): Int = diameter + gap

    override fun drawLeadingMargin(
        c: Canvas, p: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int,
        text: CharSequence, start: Int, end: Int, first: Boolean, layout: Layout?,
    ) {
        // Android calls this for each line of the paragraph; only the line where the span starts
        // gets the circle.
        if ((text as? Spanned)?.getSpanStart(this) != start) return
        // The paint is shared with the text, so its style and alignment are restored below.
        val style = p.style
        val align = p.textAlign
        val radius = diameter / 2f
        // dir is -1 for right-to-left. With diameter 24 and x 100, the center is at 112, or at 88
        // right-to-left.
        val centerX = x + dir * radius
        p.style = Paint.Style.STROKE
        c.drawCircle(centerX, (top + bottom) / 2f, radius - 1f, p)
        p.style = Paint.Style.FILL
        p.textAlign = Paint.Align.CENTER
        c.drawText(number.toString(), centerX, baseline.toFloat(), p)
        p.style = style
        p.textAlign = align
    }
}
