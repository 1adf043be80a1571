/*
 * Merchant contact and location details for an offer; every field, including the nested
 * MerchantAddress, may be null.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DealsMerchantDetails(
    var contactType: String?,
    var locationId: String?,
    var merchantAddress: MerchantAddress?,
    var merchantName: String?,
    var merchantPhone: String?,
    var offerId: String?
)
