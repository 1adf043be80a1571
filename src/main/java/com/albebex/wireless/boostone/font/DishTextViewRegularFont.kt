/*
 * Text view that mirrors the edit text above. At construction, if
 * CoinFormatter.isFontOverrideEnabled() is true, it calls prepareFonts() and applies
 * gibson_regular; otherwise it leaves the inherited typeface.
 */
package com.albebex.wireless.boostone.font

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.albebex.wireless.boostone.R

import formatting.CoinFormatter

import typography.applyFont

class DishTextViewRegularFont(context: Context, attrs: AttributeSet?) : AppCompatTextView(context,
    attrs
) {

    init {
        if (CoinFormatter.isFontOverrideEnabled()) {
            CoinFormatter.prepareFonts()
            this.applyFont(R.font.gibson_regular)
        }
    }
}
