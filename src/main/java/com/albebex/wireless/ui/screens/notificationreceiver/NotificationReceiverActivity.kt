package com.albebex.wireless.ui.screens.notificationreceiver

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** Where a tap on a local notification lands: opens the app at the notification's `deeplink`, else at its start. */
class NotificationReceiverActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(intent.getStringExtra("deeplink").orEmpty())).setPackage(packageName)
        startActivity(if (link.resolveActivity(packageManager) != null) link else packageManager.getLaunchIntentForPackage(packageName))
        finish()
    }
}
