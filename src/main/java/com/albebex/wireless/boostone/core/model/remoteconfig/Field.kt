/*
 * Holds one input field's settings read from JSON, with hint and the two help texts stored under
 * different JSON keys.
 */
package com.albebex.wireless.boostone.core.model.remoteconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import input.InputType

@JsonClass(generateAdapter = true)
data class Field(
    val id: String,
    val validationRegex: String?,
    @Json(name = "place_holder") val hint: String,
    @Json(name = "info_html") val tooltipText: String?,
    @Json(name = "info_text") val descriptionText: String?,
    val inputType: String?,
    val minLength: Int?,
    val maxLength: Int?
) {
    // Finds the input type whose id matches this field's id, ignoring case.
    fun lookupById():InputType? = InputType.all.firstOrNull{
        // Null when nothing matches; if several entries match, the first in InputType.all wins.
        it.id.equals(id, ignoreCase = true)
    }
}
