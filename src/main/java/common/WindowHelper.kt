package common

import android.app.Activity
import android.view.View

/** Window settings a resumed screen applies: its content kept clear of the navigation bar. */
object WindowHelper {
    fun onActivityResumed(activity: Activity) {
        activity.findViewById<View>(android.R.id.content).setupEdgeToEdge()
    }
}
