/*
 * Mutable Moshi-serializable holder of four required strings: user name, and current, new and
 * confirmed passwords.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ChangePasswordDO(
    var confirmPassword: String,
    var currentPassword: String,
    var newPassword: String,
    var userName: String
)
