/*
 * Holds redeem-coins conditions parsed from JSON: several message texts, a dollar-to-coins value
 * and a minimum dollar credit, all nullable.
 */
package com.albebex.wireless.boostone.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RedeemCoinsConditions(
    var autoPayMessage: String?,
    var creditPendingMessage: String?,
    var dollarToCoinsValue: Int?,
    var enoughCoinsMessage: String?,
    var minimumDollarCredit: Float?,
    var notEnoughCoinsMessage: String?,
    var enoughCoinsDescription: String?,
    var notEnoughCoinsDescription: String?
)
