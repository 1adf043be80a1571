/*
 * Button that, when built from a layout, switches to the semi-bold custom family whenever
 * FontSettings reports custom fonts enabled; otherwise the default typeface stays.
 */
package com.albebex.wireless.app_boostone.font

import fontconfig.FontSettings

import util.DateParser

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatButton

// Classe que usa um botão com a letra a letra semi-bold
class DishButtonSemiBoldFont constructor(
    context: Context,
    attrs: AttributeSet?
) : AppCompatButton(context, attrs) {

    /**
     * Runs after the AppCompatButton constructor has read the XML attributes, so this face is
     * applied over them.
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
