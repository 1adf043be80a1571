/*
 * Wraps a single required BillToJson value under the "billTo" property.
 */
package com.albebex.wireless.boostone.model.cybersource

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class OrderInformationJson(
    val billTo: BillToJson,
)
