/*
 * Holds six profile strings, each defaulting to empty so JSON may omit any of them.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileTO (
    var userFirstName: String = "",
    var userLastName: String = "",
    var dateOfBirth: String = "",
    var email: String = "",
    var phoneNumber: String = "",
    var city: String = ""
)
