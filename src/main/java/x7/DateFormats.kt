package x7

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.albebex.wireless.activities.SendMessageActivity

/** The date format of the device's locale, set up by the legacy account screens when they open. */
object DateFormats {
    lateinit var dateFormat: java.text.DateFormat

    fun initialize(context: Context) {
        dateFormat = android.text.format.DateFormat.getDateFormat(context)
    }

    /** A page's support icon: the send-a-message screen, its topic the page's [title]. */
    fun openSupport(activity: Activity, title: String, @Suppress("UNUSED_PARAMETER") source: Int) {
        activity.startActivity(Intent(activity, SendMessageActivity::class.java).putExtra("LINK_LABEL", title))
    }
}
