package res

import com.albebex.wireless.boostone.R

/** The attribute sets of the app's custom views. */
object Styleables {
    /** CardButton: 0 the description, 1 the title. */
    @JvmField
    val cardButton: IntArray = R.styleable.CardButton
}
