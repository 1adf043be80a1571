/*
 * Moshi-generated JSON model holding a device's display name and IMEI string.
 */
package com.albebex.wireless.boostone.model.device

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceBasicInfo(
    val name: String,
    val imei: String
)
