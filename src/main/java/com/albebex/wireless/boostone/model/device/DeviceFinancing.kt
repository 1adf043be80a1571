/*
 * JSON model pairing device identity with optional loan and upgrade data, exposing null-safe flags
 * derived from them.
 */
package com.albebex.wireless.boostone.model.device

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceFinancing(
    val basicInfo: DeviceBasicInfo,
    val loanDetails: DeviceLoanDetails?,
    val upgradeDetails: UpgradeDetails?,
    val loanDetailsError: String?
) {
    /**
     * Leaves loanDetailsError null, so hasLoanDetailsError is false.
     */
    constructor(
        basicInfo: DeviceBasicInfo,
        loanDetails: DeviceLoanDetails?,
        upgradeDetails: UpgradeDetails?
    ) : this(basicInfo, loanDetails, upgradeDetails, null)

    val eligibleForPhoneUpgradeNow: Boolean
        get() = upgradeDetails?.upgradeEligible ?: false

    /**
     * A missing loan or payoff amount counts as 0.0, so only a positive amount, e.g. 12.5, yields
     * true.
     */
    val hasDueForPayoff: Boolean
        get() = (loanDetails?.dueForPayoff ?: 0.0) > 0

    val hasLoanDetailsError: Boolean
        get() = !loanDetailsError.isNullOrEmpty()
}
