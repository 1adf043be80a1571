/*
 * Holds a user's profile for JSON mapping through a Moshi-generated adapter, and treats an email
 * on either of two carrier placeholder domains as missing.
 */
package com.albebex.wireless.boostone.model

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
    /**
     * The suffix match ignores case, so an address ending in NOEMAIL.CARRIER.EXAMPLE also counts
     * as missing.
     */
    val isMissingEmail: Boolean
        get() = email.endsWith("noemail.carrier.example", true)
                || email.endsWith("sms.mycarrier.example", true)
}
