/*
 * Names the three channels a NotificationSetting is paired with: email, push and text.
 */
package com.albebex.wireless.model.notificationsettings

enum class Channel {
    EMAIL,
    PUSH,
    TEXT
}
