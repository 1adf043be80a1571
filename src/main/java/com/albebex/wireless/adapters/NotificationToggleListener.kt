package com.albebex.wireless.adapters

import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.SwitchCompat

/** Told when the user turns a channel ([notificationId], its title) of a category ([categoryId]) on or off. */
interface NotificationToggleListener {
    fun onNotificationToggled(
        isEnabled: Boolean, categoryId: String, notificationId: String,
        switchCompat: SwitchCompat, progressBar: ProgressBar, errorOrSuccessImage: ImageView,
    )
}
