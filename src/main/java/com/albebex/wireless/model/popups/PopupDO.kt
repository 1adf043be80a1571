/*
 * Holds three Long values, each defaulting to zero when omitted.
 */
package com.albebex.wireless.model.popups

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PopupDO(
    val backupPaymentChallenge: Long = 0,
    val lessThan5GBChallenge: Long = 0,
    val loyaltyBonusChallenge: Long = 0,
)
