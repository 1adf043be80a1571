/*
 * An edit text that, when built, applies the SDK's custom regular typeface in normal style if
 * custom fonts are configured, and otherwise keeps its default font.
 */
package com.albebex.wireless.font

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

import sdk.SdkSettings

import common.TypefaceUtils

class DishEditTextRegularFont @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : AppCompatEditText(context, attrs) {

    init {
        if (SdkSettings.hasCustomFonts()) {
            TypefaceUtils.applyTypeface(this, SdkSettings.getFonts().regular, Typeface.NORMAL)
        }
    }
}
