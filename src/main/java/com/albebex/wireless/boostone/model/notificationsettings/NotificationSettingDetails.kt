/*
 * Holds whether a notification setting is enabled, plus optional push attributes, and converts to
 * and from NotificationSetting. previousValue is marked @Transient, so it is excluded from JSON
 * and relies on its default. insertPushAttributes requires a UserSession, because it casts to that
 * type to read the stored token.
 */
package com.albebex.wireless.boostone.model.notificationsettings

import com.squareup.moshi.JsonClass
import e5.UserSession
import n4.SessionHolder

@JsonClass(generateAdapter = true)
data class NotificationSettingDetails(
    var attributes: Attributes? = null,
    var enabled: Boolean,
    @Transient var previousValue: Boolean? = null
) {

    companion object {
        /**
         * Only isEnabled carries over; attributes and previousValue start as null.
         */
        fun fromNotificationSetting(item: NotificationSetting): NotificationSettingDetails {
            return NotificationSettingDetails(
                enabled = item.isEnabled,
            )
        }
    }

    // Attributes are only set when an FCM token has been stored.
    fun insertPushAttributes(appPreferences: SessionHolder, androidId: String, firstLaunch: Boolean = false) {
        (appPreferences as UserSession).sharedPreferences.getString("FCM_TOKEN", null)?.let {
            // When no token is stored, this assignment is skipped, and any attributes set earlier
            // remain as they were.
            attributes = Attributes(
                deviceId = androidId,
                notificationType = "JSM_FCM",
                firstLaunch = firstLaunch,
                token = it
            )
        }

    }

    /**
     * The type and kind come from the caller, because this object does not store them.
     */
    fun toNotificationSetting(type: String, kind: NotificationKind): NotificationSetting {
        return NotificationSetting(
            type = type,
            kind = kind,
            isEnabled = enabled,
        )
    }
}
