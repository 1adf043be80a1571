/*
 * Groups an optional account id and notification language, both null by default, with a required
 * list of NotificationSettingDI entries for Moshi.
 */
package com.albebex.wireless.model.notificationsettings

import com.albebex.wireless.boostone.model.notificationsettings.NotificationSettingDI
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationSettingsPayload(
    val accountId: String? = null,
    val notificationLanguage: String? = null,
    val notificationSettings: List<NotificationSettingDI>
)
