package com.albebex.wireless.boostone.model.notificationsettings

import com.squareup.moshi.JsonClass

/**
 * {
 *           "deviceId": "klenrkljrhlkj",
 *           "notificationType": "JSM_FCM",
 *           "firstLaunch": false,
 *           "token": "1234567890"
 *         }
 */
@JsonClass(generateAdapter = true)
class Attributes(
    var deviceId: String,
    var notificationType: String,
    var firstLaunch: Boolean,
    var token: String
)
