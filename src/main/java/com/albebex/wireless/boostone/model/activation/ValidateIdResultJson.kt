/*
 * Holds an ID validation result; valid falls back to false when omitted, and every other field is
 * nullable.
 */
package com.albebex.wireless.boostone.model.activation

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ValidateIdResultJson(
    val valid: Boolean = false,
    val proofOfValidation: String?,
    val iccIdProofOfValidation: String?,
    val errors: List<String>?,
    val esimCompatibility: String?,
    val deviceInfo: DeviceInfoJson?,
)
