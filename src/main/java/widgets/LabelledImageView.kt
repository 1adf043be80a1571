package widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * A button that shows by an image: its content description, the word for what it does, is written beside the image
 * (in the image's tint, if it has one), as the stand-in images are plain shapes.
 */
class LabelledImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 12 * resources.displayMetrics.scaledDensity
        // The tint is read once, at construction, so a tint set later does not recolor the word.
        color = imageTintList?.defaultColor ?: Color.DKGRAY
    }
    private val gap = (4 * resources.displayMetrics.density).toInt()
    /**
     * The layout's own padding. onMeasure adds to this, not to the current padding, so measuring
     * again never grows the padding.
     */
    private val basePaddingRight = paddingRight
    private val word get() = contentDescription?.toString().orEmpty()
    private val wordWidth get() = if (word.isEmpty()) 0 else 2 * gap + paint.measureText(word).toInt()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // the image keeps its room; the word takes more on its right, with a gap on each side
        val extra = wordWidth
        setPadding(paddingLeft, paddingTop, basePaddingRight + extra, paddingBottom)
        // An UNSPECIFIED width has no size to widen. Otherwise the word's room is added: at
        // density 2, a gap of 8px and a 40px word give 56, so 96 becomes 152.
        val mode = MeasureSpec.getMode(widthMeasureSpec)
        super.onMeasure(
            if (mode == MeasureSpec.UNSPECIFIED) widthMeasureSpec else MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) + extra, mode),
            heightMeasureSpec,
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val word = word
        if (word.isEmpty()) return
        // Centers the text vertically on the view's middle.
        val baseline = height / 2f - (paint.ascent() + paint.descent()) / 2
        // Starts one gap into the right padding, which holds gap, word and gap.
        canvas.drawText(word, (width - paddingRight + gap).toFloat(), baseline, paint)
    }
}
