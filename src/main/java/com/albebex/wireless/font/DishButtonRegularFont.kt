/*
 * A button that, when built, switches to the SDK's custom regular typeface in normal style, but
 * only when custom fonts are configured; otherwise it keeps the default font.
 */
package com.albebex.wireless.font

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatButton

import sdk.SdkSettings

import common.TypefaceUtils

class DishButtonRegularFont @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : AppCompatButton(context, attrs) {

    init {
        if (SdkSettings.hasCustomFonts()) {
            TypefaceUtils.applyTypeface(this, SdkSettings.getFonts().regular, Typeface.NORMAL)
        }
    }
}
