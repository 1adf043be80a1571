package web

import android.app.Activity
import android.content.Intent
import android.net.Uri

/** Opens web pages outside the app. */
object WebLauncher {
    /** Opens [url] in the browser; [newTask] starts it in a task of its own, [finish] then closes [activity]. */
    fun openWebsite(activity: Activity, url: String, newTask: Boolean, finish: Boolean) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
        if (finish) activity.finish()
    }
}
