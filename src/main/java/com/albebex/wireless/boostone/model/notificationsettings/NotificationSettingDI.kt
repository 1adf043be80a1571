package com.albebex.wireless.boostone.model.notificationsettings

import Qd.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationSettingDI(
    val id: String,
    var settings: Settings
)
