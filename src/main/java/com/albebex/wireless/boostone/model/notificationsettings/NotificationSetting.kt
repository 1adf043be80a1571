package com.albebex.wireless.boostone.model.notificationsettings

/**
 * Pairs a setting's type string and channel with whether it is on.
 */
data class NotificationSetting(
    val type: String,
    val kind: NotificationKind,
    val isEnabled: Boolean
)
