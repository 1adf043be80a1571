/*
 * TextView that, when inflated, uses the bold custom family if FontSettings enables custom fonts,
 * else keeps its default typeface.
 */
package com.albebex.wireless.app_boostone.font

import fontconfig.FontSettings

import util.DateParser

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

// ------------------- TextView -------------------
class DishTextViewBoldFont constructor(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs) {

    /**
     * Executes after the AppCompatTextView constructor, so the layout's typeface is overridden.
     */
    init {
        if (FontSettings.isCustomFontEnabled()) {
            DateParser.applyTypeface(
                this,
                FontSettings.fontFamilies().bold,
                Typeface.BOLD
            )
        }
    }
}
