package utils

import android.graphics.Shader
import android.widget.TextView

/** The leaderboard settings' titles: the Boost Battle's gradient ([GradientUtils]). */
object GradientTextHelper {
    fun createShader(textView: TextView, text: String): Shader = GradientUtils.createGradient(textView, text)
}
