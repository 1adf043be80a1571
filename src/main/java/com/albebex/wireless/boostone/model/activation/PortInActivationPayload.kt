package com.albebex.wireless.boostone.model.activation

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
        ActivationType.PORT_IN,
        imei,
        imeiProofOfValidation,
        iccId,
        iccIdProofOfValidation,
        subscriptionId,
        null
    )
