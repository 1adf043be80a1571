package browser

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

/** Picks the browser that opens sign-in pages: the default one when set, else the first that can. */
class BrowserPicker {
    fun pick(context: Context, uri: Uri): String? {
        val intent = Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE)
        val candidates = context.packageManager.queryIntentActivities(intent, 0)
        // The default is kept only if it is also a browsable candidate; otherwise the first
        // candidate is used, or null when none exists.
        val default = context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
            ?.takeIf { d -> candidates.any { it.activityInfo?.packageName == d.activityInfo?.packageName } }
        return default?.activityInfo?.packageName
            ?: candidates.firstOrNull()?.activityInfo?.packageName
    }
}
