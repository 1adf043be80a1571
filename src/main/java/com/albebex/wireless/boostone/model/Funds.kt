/*
 * Moshi-serializable wrapper around one non-null totalFunds amount.
 */
package com.albebex.wireless.boostone.model

import com.squareup.moshi.JsonClass

import com.albebex.wireless.boostone.dataremote.model.AmountJson

@JsonClass(generateAdapter = true)
data class Funds(val totalFunds: AmountJson)
