/*
 * An EditText that, when FontConfig.isEnabled() is true at construction, calls FontConfig.setup()
 * and then passes itself, the regular dish font and Typeface.NORMAL to EdgeToEdgeHelper.applyFont.
 */
package com.albebex.wireless.boostone.core.font

import config.FontConfig
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import ui.EdgeToEdgeHelper

class DishEditTextRegularFont @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : AppCompatEditText(context, attrs) {

    init {
        if(FontConfig.isEnabled()){
            FontConfig.setup()
            EdgeToEdgeHelper.applyFont(this,R.font.dish_font_regular, Typeface.NORMAL)
        }
    }
}
