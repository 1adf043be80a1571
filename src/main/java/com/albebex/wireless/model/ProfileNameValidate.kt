/*
 * Two required strings whose Moshi adapter rejects a missing or null value.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ProfileNameValidate(
        var altRefNum: String,
        var username: String
)
