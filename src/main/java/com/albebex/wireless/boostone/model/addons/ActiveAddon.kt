/*
 * Addon record decoded by a Moshi generated adapter; only subscriptionId has a default, an empty
 * string, used when JSON omits it.
 */
package com.albebex.wireless.boostone.model.addons

import com.albebex.wireless.boostone.dataremote.model.AmountJson
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActiveAddon(
    val id: String,
    val businessId: String?,
    val type: String,
    val name: String,
    val price: AmountJson?,
    val deviceImei: String?,
    val isRecurring: Boolean?,
    val subscriptionId: String = ""
)
