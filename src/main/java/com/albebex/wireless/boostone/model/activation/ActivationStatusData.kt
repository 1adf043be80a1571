/*
 * Holds an activation status record, with three required strings plus optional subscription errors
 * and a claim check type.
 */
package com.albebex.wireless.boostone.model.activation

import com.albebex.wireless.model.subscription.SubscriptionError
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivationStatusData(
    val subscriptionId: String,
    val orderId: String,
    val status: String,
    val errors: List<SubscriptionError>?,
    val claimCheckType: String?,
)
