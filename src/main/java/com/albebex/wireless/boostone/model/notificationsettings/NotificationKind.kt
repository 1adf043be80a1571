/*
 * The three channels a notification setting can apply to.
 */
package com.albebex.wireless.boostone.model.notificationsettings

enum class NotificationKind {
    EMAIL,
    PUSH,
    TEXT
}
