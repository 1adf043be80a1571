/*
 * Holds four required strings for a SIM migration request, read and written as JSON.
 */
package com.albebex.wireless.boostone.model.activation

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MigrateSimRequestData(val msisdn: String, val newImei: String, val currentImei: String, val currentIccId: String)
