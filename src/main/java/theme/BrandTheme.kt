package theme

import com.albebex.wireless.boostone.R

/** The brand's look of the screens' main buttons: their background and end icon. */
class BrandTheme(val buttonBackgroundRes: Int, val buttonIconRes: Int) {
    companion object {
        fun current() = BrandTheme(R.drawable.brand_button_background, R.drawable.arrow_black_right)
    }
}
