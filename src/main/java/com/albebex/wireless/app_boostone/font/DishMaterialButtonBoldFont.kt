/*
 * A MaterialButton that, at construction, sets its text to the bold family from FontSettings with
 * bold style, but only when custom fonts are enabled.
 */
package com.albebex.wireless.app_boostone.font

import fontconfig.FontSettings

import util.DateParser

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import com.google.android.material.button.MaterialButton

// Classe que usa um botão com a letra a letra em negrito
class DishMaterialButtonBoldFont constructor(
    context: Context,
    attrs: AttributeSet?
) : MaterialButton(context, attrs) {

    init {
        // When this setting is off, the button keeps its default MaterialButton typeface.
        if (FontSettings.isCustomFontEnabled()) {
            DateParser.applyTypeface(
                this,
                FontSettings.fontFamilies().bold,
                Typeface.BOLD
            )
        }
    }
}
