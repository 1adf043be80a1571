package a9

import android.os.Bundle
import androidx.core.os.bundleOf

/** The parameters of an analytics event. */
object EventParams {
    @JvmStatic
    fun of(vararg params: Pair<String, Any?>): Bundle = bundleOf(*params)
}
