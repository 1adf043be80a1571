/*
 * Immutable catalog category node that nests child categories recursively; the four-argument
 * constructor builds a leaf with an empty children list.
 */
package com.albebex.wireless.boostone.model.accessories

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CatalogCategory (val id: String, val name: String, val imageUrl: String, val active: Boolean, val children: List<CatalogCategory>) {
    constructor(id: String, name: String, imageUrl: String, active: Boolean) : this(id, name, imageUrl, active, emptyList())
}
