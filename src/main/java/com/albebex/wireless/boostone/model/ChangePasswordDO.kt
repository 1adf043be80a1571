/*
 * Mutable Moshi-serializable holder for a user name with its current, new and confirmation
 * passwords.
 */
package com.albebex.wireless.boostone.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ChangePasswordDO (
    var confirmPassword: String,
    var currentPassword: String,
    var newPassword: String,
    var userName: String
)
