package com.albebex.wireless.ui.screens.dopaccount

import android.app.Activity
import android.content.Intent
import android.net.Uri

/** Opens a remote-config link (e.g. `account_activation`) in the app that handles it. */
object LinkHandler {
    fun open(activity: Activity?, link: String, external: Boolean) {
        activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }
}
