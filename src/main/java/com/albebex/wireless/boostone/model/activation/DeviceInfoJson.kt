/*
 * Holds device details for JSON: os is non-null, the other strings are nullable, and
 * isModelUSVersion defaults to false.
 */
package com.albebex.wireless.boostone.model.activation

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DeviceInfoJson constructor(
    val os: String,
    val make: String?,
    val modelName: String?,
    val deviceType: String?,
    val isModelUSVersion: Boolean = false
)
