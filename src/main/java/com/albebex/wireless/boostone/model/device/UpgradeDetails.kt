/*
 * Holds upgrade eligibility and the raw date string, and re-parses that string into a Calendar on
 * every read, yielding null when parsing gives null.
 */
package com.albebex.wireless.boostone.model.device

import com.squareup.moshi.JsonClass
import i4.toCalendar
import o4.DateParser
import java.util.Calendar

@JsonClass(generateAdapter = true)
data class UpgradeDetails(
    val upgradeEligible: Boolean,
    val upgradeEligibilityDate: String?
){
    val upgradeEligibilityDateParsed: Calendar? get() = DateParser.parse(DateParser.format, upgradeEligibilityDate)?.toCalendar()
}
