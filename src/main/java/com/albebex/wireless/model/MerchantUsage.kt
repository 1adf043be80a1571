package com.albebex.wireless.model

import com.squareup.moshi.JsonClass

/**
 * MerchantUsage is the wrapper of usage data for a merchant's offers.
 *
 *@param merchantId The merchant identifier.
 *@param merchant_total_usage_today Total usage of the offers for a merchant today.
 *@param offers List of [OfferUsage].
 *@param merchantBGImage Background image of the merchant.
 */
@JsonClass(generateAdapter = true)
public data class MerchantUsage(
    var merchantId: String?,
    var merchant_total_usage_today: String?,
    var offers: List<OfferUsage>?,
    var merchantBGImage: String?,
)
