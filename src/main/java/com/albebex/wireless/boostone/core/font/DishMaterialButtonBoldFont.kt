/*
 * A MaterialButton that, when FontConfig.isEnabled() is true at construction, calls
 * FontConfig.setup() and then passes itself, the bold dish font and Typeface.BOLD to
 * EdgeToEdgeHelper.applyFont.
 */
package com.albebex.wireless.boostone.core.font

import config.FontConfig
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import ui.EdgeToEdgeHelper

class DishMaterialButtonBoldFont @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : com.google.android.material.button.MaterialButton(context, attrs) {

    init {
        if(FontConfig.isEnabled()){
            FontConfig.setup()
            EdgeToEdgeHelper.applyFont(this,R.font.dish_font_bold, Typeface.BOLD)
        }
    }
}
