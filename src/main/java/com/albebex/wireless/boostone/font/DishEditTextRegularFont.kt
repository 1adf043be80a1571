/*
 * Edit text whose constructor calls CoinFormatter.prepareFonts() and then applies the
 * gibson_regular font only when CoinFormatter.isFontOverrideEnabled() returns true; otherwise it
 * keeps the inherited typeface.
 */
package com.albebex.wireless.boostone.font

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

import com.albebex.wireless.boostone.R

import formatting.CoinFormatter

import typography.applyFont

class DishEditTextRegularFont(context: Context, attrs: AttributeSet?) :
    AppCompatEditText(context, attrs) {

    init {
        if (CoinFormatter.isFontOverrideEnabled()) {
            CoinFormatter.prepareFonts()
            this.applyFont(R.font.gibson_regular)
        }
    }
}
