/*
 * One notification entry; only description and title may be null.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocalNotificationData(
    val description: String?,
    val duration: Long,
    val timeUnit: String,
    val title: String?,
    val type: String
)
