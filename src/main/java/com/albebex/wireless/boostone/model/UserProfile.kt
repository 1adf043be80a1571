package com.albebex.wireless.boostone.model

import Hf.C_2

import Qd.JsonClass

@JsonClass(generateAdapter = true)
data class UserProfile(
    var billingAddress: String,
    var dateOfBirth: String?,
    var email: String,
    val phoneNumber: String,
    var primaryuser: Boolean,
    var slug: String?,
    var userFirstName: String,
    var editable: Boolean,
    var userProfilePicUrl: String?,
    var userLastName: String,
    var userid: Long,
    var city: String
) {
    val isMissingEmail: Boolean
        get() = C_2.o(email, "noemail.carrier.example", true)
                || C_2.o(email, "sms.mycarrier.example", true)
}
