package utils

import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Color
import android.widget.TextView

/** The Boost Battle's orange gradient across a title's text. */
object GradientUtils {
    fun createGradient(textView: TextView, text: String): Shader = LinearGradient(
        0f, 0f, textView.paint.measureText(text), textView.textSize,
        Color.parseColor("#FE6100"), Color.parseColor("#FEB800"), Shader.TileMode.REPEAT,
    )
}
