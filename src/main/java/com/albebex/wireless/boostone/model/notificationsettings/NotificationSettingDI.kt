/*
 * Pairs a string id with a Settings value that can be replaced after construction.
 */
package com.albebex.wireless.boostone.model.notificationsettings

import com.albebex.wireless.model.notificationsettings.Settings
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationSettingDI(
    val id: String,
    var settings: Settings
)
