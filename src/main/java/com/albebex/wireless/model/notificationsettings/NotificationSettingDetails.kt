/*
 * Holds the enabled flag that Moshi reads for one channel. toNotificationSetting joins it with a
 * caller-given type and Channel to build a NotificationSetting.
 */
package com.albebex.wireless.model.notificationsettings

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationSettingDetails(
    val enabled: Boolean
) {
    fun toNotificationSetting(type: String, channel: Channel): NotificationSetting {
        return NotificationSetting(
            type = type,
            channel = channel,
            isEnabled = enabled
        )
    }
}
