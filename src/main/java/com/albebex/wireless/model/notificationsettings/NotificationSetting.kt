/*
 * Pairs a setting type string and a Channel with whether that setting is enabled.
 */
package com.albebex.wireless.model.notificationsettings

data class NotificationSetting(
    val type: String,
    val channel: Channel,
    val isEnabled: Boolean
)
