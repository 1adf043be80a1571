package deeplink

import android.net.Uri

/** The deep link that opened the app, kept until the user has signed in. */
object DeepLinkHolder {
    var pendingUri: Uri? = null
}
