/*
 * Activation request body holding the activation and SIM types as strings plus a payload; the
 * secondary constructor stores each enum's value string.
 */
package com.albebex.wireless.boostone.model.activation

import com.squareup.moshi.JsonClass
import activation.ActivationType
import sim.SimType

@JsonClass(generateAdapter = true)
class ActivationRequestData(
    val activationType: String,
    val simType: String,
    val payload: ActivationPayload
) {
    constructor(
        activationType: ActivationType,
        simType: SimType,
        payload: ActivationPayload
    ) : this(
        activationType.value,
        simType.value,
        payload
    )
}
