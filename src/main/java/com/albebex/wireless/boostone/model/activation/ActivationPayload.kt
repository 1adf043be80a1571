/*
 * Sealed base for activation payloads holding nullable device and SIM identifiers with proof
 * values; the payload type is excluded from JSON and subclasses supply tenant.
 */
package com.albebex.wireless.boostone.model.activation

import activation.ActivationPayloadType
import com.squareup.moshi.Json

sealed class ActivationPayload(
    @Json(ignore = true) val activationPayloadType: ActivationPayloadType,
    val imei: String?,
    val imeiProofOfValidation: String?,
    val iccId: String?,
    val iccIdProofOfValidation: String?,
    val subscriptionId: String?,
) {
    abstract val tenant: String
}
