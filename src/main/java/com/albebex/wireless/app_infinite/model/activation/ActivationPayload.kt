package com.albebex.wireless.app_infinite.model.activation

import activation.ActivationPayloadType
import com.squareup.moshi.Json

/**
 * The activation payload of a device.
 *
 * Subclasses provide their [tenant].
 */
sealed class ActivationPayload(
    @Json(ignore = true)
    val activationPayloadType: ActivationPayloadType,
    /**
     * The device's IMEI.
     */
    val imei: String,
    /**
     * The IMEI's proof of validation.
     */
    val imeiProofOfValidation: String,
    /**
     * The device's ICCID.
     */
    val iccId: String,
    /**
     * The ICCID's proof of validation.
     */
    val iccIdProofOfValidation: String,
    /**
     * The subscription id.
     */
    val subscriptionId: String
) {
    /**
     * The tenant this payload belongs to.
     */
    abstract val tenant: String
}
