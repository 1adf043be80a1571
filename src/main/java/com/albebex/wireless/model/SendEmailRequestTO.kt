/*
 * Mutable holder of four nullable request fields; Moshi converts it through
 * SendEmailRequestTOJsonAdapter because of @JsonClass.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendEmailRequestTO(
    var category: String?,
    var dealsMerchantDetails: DealsMerchantDetails?,
    var subject: String?,
    var uniqueUserIdentifier: String?
)
