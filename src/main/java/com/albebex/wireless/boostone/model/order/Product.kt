/*
 * Describes a product by businessId, with three optional tax and type fields.
 */
package com.albebex.wireless.boostone.model.order

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Product(
        val businessId: String,
        val taxInclusive: Boolean?,
        val taxCode:String?,
        val baseType:String?
)
