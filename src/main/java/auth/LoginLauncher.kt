package auth

import android.app.Activity
import android.content.Intent
import android.net.Uri
import browser.BrowserPicker

/** Opens the sign-in page in the browser; the browser comes back to the app's login redirect. */
class LoginLauncher(private val activity: Activity) {
    fun launch(uri: Uri, picker: BrowserPicker, onLaunched: () -> Unit, onError: (Throwable) -> Unit) {
        val intent = Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE)
        picker.pick(activity, uri)?.let { intent.setPackage(it) }
        try {
            activity.startActivity(intent)
            onLaunched()
        } catch (e: SecurityException) {
            onError(e)
        }
    }
}
