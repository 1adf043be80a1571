/*
 * Sets a typeface and a style on a text view in one call.
 */
package common

import android.graphics.Typeface
import android.widget.TextView

object TypefaceUtils {
    fun applyTypeface(view: TextView, typeface: Typeface?, style: Int) = view.setTypeface(typeface, style)
}
