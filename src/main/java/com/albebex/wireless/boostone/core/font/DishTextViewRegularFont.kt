package com.albebex.wireless.boostone.core.font

import config.FontConfig
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import ui.EdgeToEdgeHelper

/**
 * text view that applies the regular font when custom fonts are enabled
 */
class DishTextViewRegularFont @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs) {

    init {
        if(FontConfig.isEnabled()){
            FontConfig.setup()
            EdgeToEdgeHelper.applyFont(this,R.font.dish_font_regular, Typeface.NORMAL)
        }
    }
}
