package bp

import com.albebex.wireless.boostone.R

/** The legacy app's look: the font of its search fields. */
class BoostConfig private constructor() {
    fun getFontResId(): Int = R.font.bold

    companion object {
        private val instance = BoostConfig()

        fun getInstance(): BoostConfig = instance
    }
}
