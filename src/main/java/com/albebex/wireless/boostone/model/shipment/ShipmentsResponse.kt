/*
 * Wraps the required list of pending shipments in one response.
 */
package com.albebex.wireless.boostone.model.shipment

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ShipmentsResponse (
	val pendingShipments: List<Shipment>,
)
