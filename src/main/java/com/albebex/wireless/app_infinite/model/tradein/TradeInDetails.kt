/*
 * Holds one trade-in record that Moshi deserializes as raw strings, and derives typed values from
 * them each time a property is read. Deadline and event strings become dates, status strings
 * become enum entries, and deadline pairs become day counts. Colour and memory size form a display
 * label, and the new device name picks an icon. Nothing is cached, so every getter recomputes from
 * the raw fields.
 */
package com.albebex.wireless.app_infinite.model.tradein

import androidx.annotation.DrawableRes

import com.albebex.wireless.app_infinite.R

import dates.DateParser

import tradeinstatus.CustomerShipmentStatus
import tradeinstatus.EligibilityStatus
import tradeinstatus.ProcessingStatus

import java.util.Date

import dayutil.DayMath

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TradeInDetails(
        @Json(ignore = true) val subscriptionId: String = "",
        val newDeviceName: String?,
        val newDeviceMemorySize: String?,
        val newDeviceColor: String?,
        val tradeInDeviceName: String?,
        val tradeInDeviceMemorySize: String?,
        val tradeInDeviceImei: String?,
        @Json(name = "shippingDeadlineStartDate") val rawShippingDeadlineStartDate: String?,
        @Json(name = "shippingDeadlineEndDate") val rawShippingDeadlineEndDate: String?,
        @Json(name = "customerShipmentStatus") val rawCustomerShipmentStatus: String?,
        val customerShipmentTrackingUrl: String?,
        @Json(name = "processingStatus") val rawProcessingStatus: String?,
        @Json(name = "eligibilityStatus") val rawEligibilityStatus: String?,
        @Json(name = "eligibilityStatusUpdatedAt") val eligibilityStatusUpdatedAt: String?,
        @Json(name = "fmipDeadlineStartDate") val rawFmipDeadlineStartDate: String?,
        @Json(name = "fmipDeadlineEndDate") val rawFmipDeadlineEndDate: String?,
        @Json(name = "lastEventDate") val rawLastEventDate: String?) {
    val shippingDeadlineStartDate: Date?
        get() = DateParser.parseWithFormat(DateParser.defaultFormat, rawShippingDeadlineStartDate)

    val shippingDeadlineEndDate: Date?
        get() = DateParser.parseWithFormat(DateParser.defaultFormat, rawShippingDeadlineEndDate)

    val turnOffFindMyPhoneDeadlineStartDate: Date?
        get() = DateParser.parseWithFormat(DateParser.defaultFormat, rawFmipDeadlineStartDate)

    val turnOffFindMyPhoneDeadlineEndDate: Date?
        get() = DateParser.parseWithFormat(DateParser.defaultFormat, rawFmipDeadlineEndDate)

    /**
     * Matches on serverValue, and any raw value with no matching entry, including null, gives
     * UNKNOWN.
     */
    val processingStatus: ProcessingStatus
        get() = ProcessingStatus.values().firstOrNull { it.serverValue == rawProcessingStatus } ?: ProcessingStatus.UNKNOWN

    val eligibilityStatus: EligibilityStatus
        get() = EligibilityStatus.values().firstOrNull { it.serverValue == rawEligibilityStatus } ?: EligibilityStatus.UNKNOWN

    /**
     * Unlike the other two statuses, this matches the enum constant name rather than serverValue,
     * so the raw string must equal a constant name exactly.
     */
    val customerShipmentStatus: CustomerShipmentStatus
        get() = CustomerShipmentStatus.values().firstOrNull { it.name == rawCustomerShipmentStatus } ?: CustomerShipmentStatus.UNKNOWN

    /**
     * Both deadline dates are reduced to days before DayMath.daysBetween is called, and a missing
     * date is passed on as null.
     */
    val daysToShipTradeInPhone: Int?
        get() = DayMath.daysBetween(shippingDeadlineStartDate?.let { DayMath.toDay(it) }, shippingDeadlineEndDate?.let { DayMath.toDay(it) })

    val daysToTurnOfFindMyPhone: Int?
        get() = DayMath.daysBetween(turnOffFindMyPhoneDeadlineStartDate?.let { DayMath.toDay(it) }, turnOffFindMyPhoneDeadlineEndDate?.let { DayMath.toDay(it) })

    /**
     * Colour "Black" and memory "128 GB" give "Black - 128 GB". A null or empty part is dropped,
     * so if both are missing the result is "".
     */
    val newDeviceDescription: String
        get() = listOfNotNull(newDeviceColor, newDeviceMemorySize).filter { it.isNotEmpty() }.joinToString(" - ")

    /**
     * A case-insensitive match on "IPhone" picks the iOS icon. A null name or any other name picks
     * the Android icon.
     */
    @get:DrawableRes
    val newDeviceIconRes: Int
        get() = if (newDeviceName != null && newDeviceName.contains("IPhone", true)) R.drawable.ic_new_ios_device_round else R.drawable.ic_new_android_device_round

    /**
     * Uses parseDate, unlike the deadline getters, which pass DateParser.defaultFormat.
     */
    val lastEventDate: Date?
        get() = DateParser.parseDate(rawLastEventDate)
}
