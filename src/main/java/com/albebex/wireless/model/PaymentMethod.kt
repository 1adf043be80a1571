/*
 * Describes a stored payment method that is read from JSON and written into an Android Parcel. The
 * two properties marked ignore are left out of JSON. writeToParcel writes the remaining fields in
 * a fixed order, and the Creator has to read them back in that same order.
 */
package com.albebex.wireless.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentMethod(
    val id: String,
    val token: String,
    val tokenType: String,
    val validFor: Period,
    val autoPayEnabled: Boolean,
    @property:Json(ignore = true)
    val isDefault: Boolean,
    val brand: String?,
    val createdDate: String?,
    val expirationDate: String?,
    val lastFourDigits: String?,
    val isExpired: Boolean?,
    val payerEmail: String?,
    @Json(ignore = true)
    var isDeclined: Boolean = false
) : Parcelable {
    // isDefault mirrors autoPayEnabled when it is not given
    constructor(
        id: String,
        token: String,
        tokenType: String,
        validFor: Period,
        autoPayEnabled: Boolean,
        brand: String?,
        createdDate: String?,
        expirationDate: String?,
        lastFourDigits: String?,
        isExpired: Boolean?,
        payerEmail: String?
    ) : this(id, token, tokenType, validFor, autoPayEnabled, autoPayEnabled, brand, createdDate,
        expirationDate, lastFourDigits, isExpired, payerEmail)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentMethod> = PaymentMethodCreator()
    }
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(token)
        out.writeString(tokenType)
        // Period's writeToParcel writes into this same Parcel, so its data sits between tokenType
        // and autoPayEnabled and must be read back at this point.
        validFor.writeToParcel(out, flags)
        // Booleans are stored as ints, 1 for true and 0 for false.
        out.writeInt(if (autoPayEnabled) 1 else 0)
        out.writeInt(if (isDefault) 1 else 0)
        out.writeString(brand)
        out.writeString(createdDate)
        out.writeString(expirationDate)
        out.writeString(lastFourDigits)
        // A nullable Boolean is written with a presence flag: null writes a single 0, while a
        // non-null value has the inner block write 1 before the outer call writes the value, so
        // false gives 1 then 0.
        out.writeInt(if (isExpired == null) 0 else {
            out.writeInt(1)
            if (isExpired) 1 else 0
        })
        out.writeString(payerEmail)
    }
}
