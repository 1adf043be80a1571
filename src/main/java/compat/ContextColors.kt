/*
 * Static wrapper over ContextCompat.getColor, callable from Java.
 */
package compat

import android.content.Context
import androidx.core.content.ContextCompat

object ContextColors {
    @JvmStatic
    fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
}
