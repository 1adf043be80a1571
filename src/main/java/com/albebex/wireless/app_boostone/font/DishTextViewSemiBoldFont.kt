/*
 * TextView that takes the semi-bold custom family when FontSettings enables custom fonts, with
 * Typeface.BOLD passed as the style.
 */
package com.albebex.wireless.app_boostone.font

import fontconfig.FontSettings

import util.DateParser

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

// Classe que usa um tipo de letra semi-bold
class DishTextViewSemiBoldFont constructor(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs) {

    /**
     * Executes after attributes are read, so this choice overrides the layout's typeface.
     */
    init {
        if (FontSettings.isCustomFontEnabled()) {
            DateParser.applyTypeface(
                this,
                FontSettings.fontFamilies().semiBold,
                Typeface.BOLD
            )
        }
    }
}
