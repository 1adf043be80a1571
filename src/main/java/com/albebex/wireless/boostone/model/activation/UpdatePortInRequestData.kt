/*
 * Holds port-in details for an update request; carrier and msisdn must be non-null, and the other
 * fields may be null.
 */
package com.albebex.wireless.boostone.model.activation

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UpdatePortInRequestData(
    val carrier: String,
    val accountNumber: String?,
    val portPin: String?,
    val msisdn: String,
    val accountName: String?,
    val accountAddress: AccountAddress?,
)
