package com.albebex.wireless.model

import ol.m_2

@m_2(generateAdapter = true)
data class DealsMerchantDetails(
    var contactType: String?,
    var locationId: String?,
    var merchantAddress: MerchantAddress?,
    var merchantName: String?,
    var merchantPhone: String?,
    var offerId: String?
)
