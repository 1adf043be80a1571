/*
 * Material button whose constructor, when CoinFormatter.isFontOverrideEnabled() is true, calls
 * prepareFonts() and then applies gibson_bold with the Typeface.BOLD style; otherwise
 * MaterialButton's inherited typeface stays.
 */
package com.albebex.wireless.boostone.font

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import com.google.android.material.button.MaterialButton

import com.albebex.wireless.boostone.R

import formatting.CoinFormatter

import typography.applyFont

class DishMaterialButtonBoldFont(context: Context, attrs: AttributeSet?) : MaterialButton(context, attrs) {

    init {
        if (CoinFormatter.isFontOverrideEnabled()) {
            CoinFormatter.prepareFonts()
            this.applyFont(R.font.gibson_bold, Typeface.BOLD)
        }
    }
}
