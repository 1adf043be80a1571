/*
 * Material button twin of the semi-bold button, reading settings through sdk.SdkSettings under the
 * alias FontSettings and applying fonts via TypefaceUtils.
 */
package com.albebex.wireless.app_boostone.font

import sdk.SdkSettings as FontSettings

import common.TypefaceUtils

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import com.google.android.material.button.MaterialButton

// Classe que usa um botão com a letra a letra semi-bold
class DishMaterialButtonSemiBoldFont constructor(
    context: Context,
    attrs: AttributeSet?
) : MaterialButton(context, attrs) {

    /**
     * Runs after MaterialButton has read its attributes; with custom fonts off, nothing changes.
     */
    init {
        if (FontSettings.hasCustomFonts()) {
            TypefaceUtils.applyTypeface(
                this,
                FontSettings.getFonts().semiBold,
                Typeface.BOLD
            )
        }
    }
}
