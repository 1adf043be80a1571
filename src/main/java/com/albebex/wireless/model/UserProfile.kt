/*
 * Holds a user's profile fields, with its JSON adapter generated by Moshi. isMissingEmail flags
 * addresses ending in either of two placeholder domains.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonClass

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
    fun isMissingEmail(): Boolean {
        return email.endsWith("noemail.carrier.example", ignoreCase = true) ||
                email.endsWith("sms.mycarrier.example", ignoreCase = true)
    }
}
