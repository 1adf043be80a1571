package sdk

import android.graphics.Typeface

/** The app's custom font families, applied by the `Dish*Font` views when set. */
object SdkSettings {
    class Fonts(val regular: Typeface?, val medium: Typeface?, val semiBold: Typeface?, val bold: Typeface?)

    private var fonts: Fonts? = null

    fun setFonts(fonts: Fonts?) {
        this.fonts = fonts
    }

    fun hasCustomFonts(): Boolean = fonts != null

    fun getFonts(): Fonts = fonts!!
}
