/*
 * Describes an addon in use for Moshi code generation; id, type and name are required, and
 * subscriptionId falls back to an empty string.
 */
package com.albebex.wireless.model.addons

import com.albebex.wireless.model.Amount

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActiveAddon(
    val id: String,
    val businessId: String?,
    val type: String,
    val name: String,
    val price: Amount?,
    val deviceImei: String?,
    val isRecurring: Boolean?,
    val subscriptionId: String = ""
)
