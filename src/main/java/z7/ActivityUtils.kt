package z7

import android.app.Activity
import android.view.View
import com.albebex.wireless.boostone.R

/** Set-up shared by the legacy account screens. */
object ActivityUtils {

    /** The screen's back arrow closes it. */
    fun initialize(activity: Activity) {
        activity.findViewById<View>(R.id.back_arrow)?.setOnClickListener { activity.finish() }
    }
}
