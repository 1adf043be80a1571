package actions

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

/** The in-app modal's accept button: opens the page of the message's [extras] ("pageToOpen", as a push has it), then
 *  closes the modal. */
class AcceptClickListener(private val activity: Activity, private val extras: Bundle) : View.OnClickListener {
    override fun onClick(view: View) {
        val page = extras.getString("pageToOpen")
        if (!page.isNullOrEmpty()) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(page)))
        }
        activity.finish()
    }
}
