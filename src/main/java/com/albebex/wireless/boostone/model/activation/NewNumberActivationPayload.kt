/*
 * Describes a NEW_NUMBER activation. It passes the IMEI, ICCID, their validation proofs and the
 * subscription id to ActivationPayload, and adds an optional zip code and a required tenant.
 */
package com.albebex.wireless.boostone.model.activation

import activation.ActivationPayloadType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NewNumberActivationPayload(
    imei: String,
    imeiProofOfValidation: String?,
    iccId: String?,
    iccIdProofOfValidation: String?,
    subscriptionId: String,
    val zipCode: String?,
    override val tenant: String
) :
    ActivationPayload(
        ActivationPayloadType.NEW_NUMBER,
        imei,
        imeiProofOfValidation,
        iccId,
        iccIdProofOfValidation,
        subscriptionId
    )
