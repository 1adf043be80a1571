/*
 * Logs, at error level, the chosen-component extra of each received intent; when the intent or the
 * extra is missing, it logs the text null.
 */
package com.albebex.wireless.ui.screens.badges

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.Log

class MyBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val log = "MyBroadCastReceiver"
        Log.e(
            log,
            intent?.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT).toString()
        )
    }
}
