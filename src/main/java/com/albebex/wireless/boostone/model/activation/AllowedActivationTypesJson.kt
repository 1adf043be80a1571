/*
 * Pairs a subscription with the activation type rules for port-in and new-number activation.
 */
package com.albebex.wireless.boostone.model.activation

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AllowedActivationTypesJson(
    val subscriptionId: String,
    val portIn: ActivationTypeJson,
    val newNumber: ActivationTypeJson
)
