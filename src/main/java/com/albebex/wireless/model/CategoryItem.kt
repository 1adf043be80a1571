/*
 * A data class whose fields are all mutable, read from and written to JSON through a
 * Moshi-generated adapter.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryItem(
    var category_id: Int=0,
    var category_name: String="",
    var category_type: String="",
    var description: String?,
    var display_name: String="",
    var display_order: Int=0,
    var icon: String? = null,
    var parent_category: String? =null,
    var icon_path: String=""
)
