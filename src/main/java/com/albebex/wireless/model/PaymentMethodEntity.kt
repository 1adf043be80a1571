/*
 * Models one saved payment method that Moshi reads from JSON through a generated adapter and that
 * Android can pass between components as a Parcelable. isDeclined is skipped by both JSON and the
 * parcel. It therefore starts as false after parsing or unparceling, and callers must set it again
 * on each new instance.
 */
package com.albebex.wireless.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Every nullable field may be missing from the JSON, but id, token, tokenType, autoPayEnabled and
 * isDefault have no defaults. Moshi's generated adapter fails on input that lacks any of them.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class PaymentMethodEntity(
    val id: String,
    val token: String,
    val tokenType: String,
    val validFor: PeriodJson?,
    val autoPayEnabled: Boolean,
    val isDefault: Boolean,
    val brand: String?,
    val createdDate: String?,
    val expirationDate: String?,
    val lastFourDigits: String?,
    val isExpired: Boolean?,
    val payerEmail: String?,
    @IgnoredOnParcel @Json(ignore = true) var isDeclined: Boolean = false
) : Parcelable {

    // isDefault takes the value of autoPayEnabled here.
    constructor(
        id: String,
        token: String,
        tokenType: String,
        validFor: PeriodJson?,
        autoPayEnabled: Boolean,
        brand: String?,
        createdDate: String?,
        expirationDate: String?,
        lastFourDigits: String?,
        isExpired: Boolean?,
        payerEmail: String?
    ) : this(
        id,
        token,
        tokenType,
        validFor,
        autoPayEnabled,
        autoPayEnabled,
        brand,
        createdDate,
        expirationDate,
        lastFourDigits,
        isExpired,
        payerEmail
    )
}
