/*
 * Moshi model of one activation input field. Three JSON keys are renamed to hint, tooltipText and
 * descriptionText.
 */
package com.albebex.wireless.app_infinite.model.activation

import activation.FieldId
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Describes an input field: its id, hint, validation and length limits.
 */
@JsonClass(generateAdapter = true)
data class Field(
    val id: String,
    val validationRegex: String?,
    @Json(name = "place_holder")
    val hint: String,
    @Json(name = "info_html")
    val tooltipText: String?,
    @Json(name = "info_text")
    val descriptionText: String?,
    val inputType: String?,
    val minLength: Int?,
    val maxLength: Int?
) {
    /**
     * Returns the first FieldId entry whose value equals id ignoring case, or null when none
     * matches.
     */
    val fieldId: FieldId?
        get() = FieldId.entries.find { fieldId ->
            fieldId.value.equals(this.id, ignoreCase = true)
        }

}
