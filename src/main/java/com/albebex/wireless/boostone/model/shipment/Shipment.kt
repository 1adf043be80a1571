/*
 * Holds one shipment as read from JSON, keeping status, item availability and type as raw strings
 * and deriving typed views from them each time they are read. trackingUrl is computed at
 * construction from the first link whose rel is "tracking". cancellationTimestamp and ordinal
 * default to zero and are excluded from JSON by @Json(ignore). A secondary constructor builds an
 * instance without links, taking the tracking URL directly. Equality and hashing cover the
 * JSON-backed scalar fields plus trackingUrl, so two shipments that differ only in links,
 * cancellation time or ordinal compare equal.
 */
package com.albebex.wireless.boostone.model.shipment

import shipping.ShipmentItemAvailability
import shipping.ShipmentStatus
import shipping.toShipmentItemAvailability
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.albebex.wireless.boostone.model.Link
import dates.DateParser
import java.util.Date

@JsonClass(generateAdapter = true)
data class Shipment(
	val id: String,
	val orderId: String?,
	val groupId: String?,
	val deviceName: String?,
	val deviceColor: String?,
	val deviceMemorySize: String?,
	@Json(name = "status")
	val rawStatus: String,
	@Json(name = "itemAvailability")
	val rawItemAvailability: String?,
	@Json(name = "type")
	val rawType: String,
	val estimatedShippingDate: String?,
	val trackingId: String?,
	val links: List<Link>?,
	@Json(ignore = true) val trackingUrl: String? = links?.firstOrNull {
		/**
		 * The default takes the href of the first link whose rel equals "tracking" exactly, case
		 * included. It is null when links is null or has no such link, and it is evaluated only
		 * when the caller omits trackingUrl.
		 */
		it.rel == "tracking"
	}?.href,
	@Json(ignore = true) val cancellationTimestamp: Long = 0L,
	@Json(ignore = true) val ordinal: Int = 0,
) {
	// Sets links to null and passes trackingUrl through as given, so the default derivation from
	// links never runs. Unlike the primary constructor, orderId and groupId must be non-null here.
	constructor(
		id: String,
		orderId: String,
		groupId: String,
		deviceName: String?,
		deviceColor: String?,
		deviceMemorySize: String?,
		rawStatus: String,
		rawItemAvailability: String?,
		rawType: String,
		estimatedShippingDate: String?,
		trackingId: String?,
		trackingUrl: String?,
		cancellationTimestamp: Long,
		ordinal: Int,
	) : this(
		id = id,
		orderId = orderId,
		groupId = groupId,
		deviceName = deviceName,
		deviceColor = deviceColor,
		deviceMemorySize = deviceMemorySize,
		rawStatus = rawStatus,
		rawItemAvailability = rawItemAvailability,
		rawType = rawType,
		estimatedShippingDate = estimatedShippingDate,
		trackingId = trackingId,
		links = null,
		trackingUrl = trackingUrl,
		cancellationTimestamp = cancellationTimestamp,
		ordinal = ordinal
	)

	// Joins color and memory with " - ", so "Black" and "128GB" give "Black - 128GB".
	val deviceDesc: String
		get() = listOf(deviceColor, deviceMemorySize).joinToString(" - ")

	// Converted again on every read; the extension is called on the nullable raw string without a
	// safe call, so it takes a null receiver.
	val itemAvailability: ShipmentItemAvailability?
		get() = this.rawItemAvailability.toShipmentItemAvailability()

	// Parsed with DateParser.dateFormat on every access; the result is not cached.
	val parsedShippingDate: Date?
		get() = DateParser.parse(DateParser.dateFormat, this.estimatedShippingDate)

	// Compares enum constant names with rawStatus, ignoring case, so "processed" finds PROCESSED.
	// Any string that matches no constant also falls back to PROCESSED.
	val status: ShipmentStatus
		get() = ShipmentStatus.entries.find {
			it.name.equals(
				other = this.rawStatus,
				ignoreCase = true
			)
		} ?: ShipmentStatus.PROCESSED

	// Tests the raw string rather than status, so an unrecognised rawStatus, which status reports
	// as PROCESSED, is still not cancellable.
	val isCancellable: Boolean
		get() = "PROCESSED".equals(
			other = this.rawStatus,
			ignoreCase = true
		)

	// links, cancellationTimestamp and ordinal are not part of equality
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false
		other as Shipment
		if (id != other.id) return false
		if (orderId != other.orderId) return false
		if (groupId != other.groupId) return false
		if (deviceName != other.deviceName) return false
		if (deviceColor != other.deviceColor) return false
		if (deviceMemorySize != other.deviceMemorySize) return false
		if (rawStatus != other.rawStatus) return false
		if (rawItemAvailability != other.rawItemAvailability) return false
		if (rawType != other.rawType) return false
		if (estimatedShippingDate != other.estimatedShippingDate) return false
		if (trackingId != other.trackingId) return false
		// trackingUrl takes part in equality, so links still matter indirectly when trackingUrl
		// was derived from them.
		return trackingUrl == other.trackingUrl
	}

	// Folds the same fields as equals, in the same order, with the multiplier 31 and 0 for null
	// fields, so equal shipments hash equally.
	override fun hashCode(): Int {
		var result = id.hashCode()
		result = 31 * result + (orderId?.hashCode() ?: 0)
		result = 31 * result + (groupId?.hashCode() ?: 0)
		result = 31 * result + (deviceName?.hashCode() ?: 0)
		result = 31 * result + (deviceColor?.hashCode() ?: 0)
		result = 31 * result + (deviceMemorySize?.hashCode() ?: 0)
		result = 31 * result + rawStatus.hashCode()
		result = 31 * result + (rawItemAvailability?.hashCode() ?: 0)
		result = 31 * result + rawType.hashCode()
		result = 31 * result + (estimatedShippingDate?.hashCode() ?: 0)
		result = 31 * result + (trackingId?.hashCode() ?: 0)
		result = 31 * result + (trackingUrl?.hashCode() ?: 0)
		return result
	}
}
