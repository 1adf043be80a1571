package com.albebex.wireless.boostone.model.shipment

import Qd.q_2

@q_2(generateAdapter = true)
class ShipmentsResponse (
	val pendingShipments: List<Shipment>,
)
