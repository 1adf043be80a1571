/*
 * Holds one trade-in record as Moshi decodes it from JSON, keeping dates and statuses as the raw
 * strings the server sent. Computed properties turn those strings into Dates and enum values, and
 * derive display values: a device description, an icon resource and deadline day counts. Every
 * getter recomputes from the raw fields on each access, so nothing is cached. The day counts build
 * on the deadline date properties, which in turn parse the raw deadline strings.
 */
package com.albebex.wireless.boostone.model.tradein

import com.albebex.wireless.boostone.R
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import dateparsing.deadlineDateFormat
import dateparsing.parseDate
import dateparsing.parseDateWithFormat
import extensions.daysUntil
import extensions.toCalendarDay
import tradeinstatus.CustomerShipmentStatus
import tradeinstatus.EligibilityStatus
import tradeinstatus.ProcessingStatus
import java.util.Date

/**
 * Moshi generates the adapter for this class; subscriptionId is skipped during decoding, so it
 * keeps its default unless it is passed when constructing or copying.
 */
@JsonClass(generateAdapter = true)
data class TradeInDetails(
    /**
     * This is not deserialized from the API.
     */
    @Json(ignore = true)
    val subscriptionId: String = "",
    val newDeviceName: String?,
    val newDeviceMemorySize: String?,
    val newDeviceColor: String?,
    val tradeInDeviceName: String?,
    val tradeInDeviceMemorySize: String?,
    val tradeInDeviceImei: String?,
    @Json(name = "shippingDeadlineStartDate")
    val rawShippingDeadlineStartDate: String?,
    @Json(name = "shippingDeadlineEndDate")
    val rawShippingDeadlineEndDate: String?,
    @Json(name = "customerShipmentStatus")
    val rawCustomerShipmentStatus: String?,
    val customerShipmentTrackingUrl: String?,
    @Json(name = "processingStatus")
    val rawProcessingStatus: String?,
    @Json(name = "eligibilityStatus")
    val rawEligibilityStatus: String?,
    @Json(name = "eligibilityStatusUpdatedAt")
    val eligibilityStatusUpdatedAt: String?,
    @Json(name = "fmipDeadlineStartDate")
    val rawFmipDeadlineStartDate: String?,
    @Json(name = "fmipDeadlineEndDate")
    val rawFmipDeadlineEndDate: String?,
    @Json(name = "lastEventDate")
    val rawLastEventDate: String?,
    @Json(name = "initialOfferDate")
    val rawInitialOfferDate: String?,
    val flatFee: Double? = null,
    val remainingLoanBalance: Double? = null
) {
    /**
     * Both shipping deadlines use deadlineDateFormat, unlike the offer and event dates, which go
     * through parseDate.
     */
    val shippingDeadlineStartDate: Date?
        get() = parseDateWithFormat(deadlineDateFormat, rawShippingDeadlineStartDate)

    val shippingDeadlineEndDate: Date?
        get() = parseDateWithFormat(deadlineDateFormat, rawShippingDeadlineEndDate)

    // Matched against the enum constant names, falling back to UNKNOWN
    val customerShipmentStatus: CustomerShipmentStatus
        get() = CustomerShipmentStatus.values().find { customerShipmentStatus ->
            customerShipmentStatus.name.equals(rawCustomerShipmentStatus, ignoreCase = true)
        } ?: CustomerShipmentStatus.UNKNOWN

    /**
     * Matched on serverValue, not on the constant name, ignoring case; a null or unmatched string
     * gives UNKNOWN.
     */
    val processingStatus: ProcessingStatus
        get() = ProcessingStatus.values().find { processingStatus ->
            processingStatus.serverValue.equals(rawProcessingStatus, ignoreCase = true)
        } ?: ProcessingStatus.UNKNOWN

    /**
     * Same lookup as processingStatus: case-insensitive serverValue match, UNKNOWN otherwise.
     */
    val eligibilityStatus: EligibilityStatus
        get() = EligibilityStatus.values().find { eligibilityStatus ->
            eligibilityStatus.serverValue.equals(rawEligibilityStatus, ignoreCase = true)
        } ?: EligibilityStatus.UNKNOWN

    val initialOfferDate: Date?
        get() = parseDate(rawInitialOfferDate)

    val lastEventDate: Date?
        get() = parseDate(rawLastEventDate)

    val turnOffFindMyPhoneDeadlineStartDate: Date?
        get() = parseDateWithFormat(deadlineDateFormat, rawFmipDeadlineStartDate)

    val turnOffFindMyPhoneDeadlineEndDate: Date?
        get() = parseDateWithFormat(deadlineDateFormat, rawFmipDeadlineEndDate)

    /**
     * Null or empty parts are dropped, so color "Black" and memory "128GB" give "Black - 128GB", a
     * null color gives "128GB", and two empty parts give "".
     */
    val newDeviceDescription: String
        get() = listOfNotNull(newDeviceColor, newDeviceMemorySize).filter { it.isNotEmpty() }.joinToString(" - ")

    val newDeviceIconRes: Int
        get() = newDeviceName?.let {
            // The check ignores case, so "iPhone 15" matches; a null name also falls back to the
            // generic smartphone icon.
            if (it.contains("IPhone", ignoreCase = true)) {
                R.drawable.trade_in_ic_info_iphone
            } else {
                R.drawable.trade_in_ic_info_smartphone
            }
        } ?: R.drawable.trade_in_ic_info_smartphone

    /**
     * Both dates are first reduced to calendar days, and daysUntil takes a nullable receiver, so a
     * missing start date still reaches it as null.
     */
    val daysToShipTradeInPhone: Int?
        get() = shippingDeadlineStartDate?.toCalendarDay().daysUntil(shippingDeadlineEndDate?.toCalendarDay())

    /**
     * Same calculation as daysToShipTradeInPhone, over the Find My Phone deadline window.
     */
    val daysToTurnOfFindMyPhone: Int?
        get() = turnOffFindMyPhoneDeadlineStartDate?.toCalendarDay()
            .daysUntil(turnOffFindMyPhoneDeadlineEndDate?.toCalendarDay())
}
