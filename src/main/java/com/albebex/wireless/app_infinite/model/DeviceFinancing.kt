/*
 * Moshi-parsed model of one financed device, holding its basic info plus optional loan and upgrade
 * details. Two derived flags are computed on each read: whether a payoff amount is owed, and
 * whether an upgrade is allowed right now.
 */
package com.albebex.wireless.app_infinite.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.albebex.wireless.boostone.model.device.DeviceBasicInfo
import com.albebex.wireless.boostone.model.device.DeviceLoanDetails
import com.albebex.wireless.boostone.model.device.UpgradeDetails
import util.toDate
import java.util.Calendar

/**
 * protectionActive is excluded from JSON, so parsed objects always have it false.
 */
@JsonClass(generateAdapter = true)
data class DeviceFinancing @JvmOverloads constructor(
    val basicInfo: DeviceBasicInfo,
    val loanDetails: DeviceLoanDetails?,
    val upgradeDetails: UpgradeDetails?,

    /** Designates whether this [DeviceFinancing] is currently covered by protection. This property is not
     * read from JSON. */
    @Json(ignore = true)
    val protectionActive: Boolean = false,
) {
    /**
     * A null loanDetails or null dueForPayoff counts as 0.0, giving false; 12.5 gives true.
     */
    val hasDueForPayoff: Boolean
        get() = (loanDetails?.dueForPayoff ?: 0.0) > 0.00
    /**
     * True only when upgradeEligible is true and a parsed eligibility date exists.
     */
    val eligibleForPhoneUpgradeNow: Boolean
        get() =
            upgradeDetails?.upgradeEligible == true &&
                    upgradeDetails.upgradeEligibilityDateParsed?.let {
                        // The date must lie strictly before the current moment from
                        // Calendar.getInstance().
                        it.toDate().before(Calendar.getInstance())
                    } == true

}
