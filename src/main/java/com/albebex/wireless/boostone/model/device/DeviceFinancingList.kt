/*
 * Wraps the device list and computes a filtered view once, on first access.
 */
package com.albebex.wireless.boostone.model.device

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DeviceFinancingList(
    val devices: List<DeviceFinancing>
) {
    val devicesWithoutErrors: List<DeviceFinancing> by lazy {
        // Drops devices with a loan-details error or an IMEI equal to "Unknown", ignoring case.
        devices.filter { !it.hasLoanDetailsError && !it.basicInfo.imei.equals("Unknown", true) }
    }
}
