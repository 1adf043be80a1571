/*
 * A text span that sets the paint's typeface both when measuring and when drawing, so layout
 * widths match the drawn glyphs.
 */
package typography

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/** Draws its text in [typeface] with [style] (e.g. [Typeface.BOLD]). */
class TypefaceStyleSpan(private val typeface: Typeface?, private val style: Int) : MetricAffectingSpan() {
    override fun updateDrawState(paint: TextPaint) = apply(paint)

    override fun updateMeasureState(paint: TextPaint) = apply(paint)

    private fun apply(paint: TextPaint) {
        // A null typeface makes Typeface.create use the default family in the given style.
        paint.typeface = Typeface.create(typeface, style)
    }
}
