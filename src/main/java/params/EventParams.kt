package params

import android.os.Bundle
import androidx.core.os.bundleOf

/** The parameters of an analytics event. */
object EventParams {
    fun build(vararg params: Pair<String, Any?>): Bundle = bundleOf(*params)
}
