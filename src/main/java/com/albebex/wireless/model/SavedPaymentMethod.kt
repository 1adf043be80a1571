/*
 * Holds a saved payment method's token, validity period and optional card details, and writes them
 * to or reads them from an Android Parcel. createFromParcel reads fields in exactly the order
 * writeToParcel writes them, so adding or reordering a field must change both sides.
 */
package com.albebex.wireless.model

import android.os.Parcel
import android.os.Parcelable

data class SavedPaymentMethod(
    val id: String,
    val token: String,
    val tokenType: String,
    val validFor: Period,
    var isDefault: Boolean,
    val brand: String?,
    val expirationDate: String?,
    val lastFourDigits: String?,
    val isExpired: Boolean?,
    val payerEmail: String?
) : Parcelable {

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SavedPaymentMethod> {

        /**
         * The !! reads throw if id, token or tokenType was written as null. For isExpired, a
         * leading 0 returns null without reading a value int.
         */
        override fun createFromParcel(parcel: Parcel) = SavedPaymentMethod(
            id = parcel.readString()!!,
            token = parcel.readString()!!,
            tokenType = parcel.readString()!!,
            validFor = Period.CREATOR.createFromParcel(parcel),
            isDefault = parcel.readInt() != 0,
            brand = parcel.readString(),
            expirationDate = parcel.readString(),
            lastFourDigits = parcel.readString(),
            isExpired = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            payerEmail = parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<SavedPaymentMethod>(size)
    }

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(id)
        writeString(token)
        writeString(tokenType)
        // Period writes itself at this point in the stream, and Period.CREATOR reads it back from
        // the same point.
        validFor.writeToParcel(this, flags)
        writeInt(if (isDefault) 1 else 0)
        writeString(brand)
        writeString(expirationDate)
        writeString(lastFourDigits)
        // A null isExpired is written as a single 0 marker; otherwise a 1 marker followed by the value.
        if (isExpired == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isExpired) 1 else 0)
        }
        writeString(payerEmail)
    }
}
