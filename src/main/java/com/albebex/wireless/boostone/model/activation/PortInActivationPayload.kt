/*
 * Builds an ActivationPayload tagged PORT_IN from the IMEI, ICCID, their validation proofs and the
 * subscription id, adding a required PortInInfo and tenant.
 */
package com.albebex.wireless.boostone.model.activation

import activation.ActivationPayloadType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PortInActivationPayload(
    imei: String,
    imeiProofOfValidation: String?,
    iccId: String?,
    iccIdProofOfValidation: String?,
    subscriptionId: String,
    val portIn: PortInInfo,
    override val tenant: String
) :
    ActivationPayload(
        ActivationPayloadType.PORT_IN,
        imei,
        imeiProofOfValidation,
        iccId,
        iccIdProofOfValidation,
        subscriptionId
    )
