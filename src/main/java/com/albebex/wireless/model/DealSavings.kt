package com.albebex.wireless.model

import ol.m_2

@m_2(generateAdapter = true)
data class DealSavings(
    var totalsavings: String?,
    var usedoffers: List<y_2>?,
    var usedoffersocunt: String?
)
