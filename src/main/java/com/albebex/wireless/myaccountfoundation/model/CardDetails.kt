/*
 * Carries a card's referred type and last four digits through an Android Parcel as two strings,
 * read back in the same order that writeToParcel writes them.
 */
package com.albebex.wireless.myaccountfoundation.model

import android.os.Parcel
import android.os.Parcelable

data class CardDetails(
    val referredType: String,
    val lastFourDigits: String,
): Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CardDetails> {
            override fun createFromParcel(parcel: Parcel): CardDetails {
                return CardDetails(
                    referredType = parcel.readString()!!,
                    lastFourDigits = parcel.readString()!!
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<CardDetails>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(referredType)
        dest.writeString(lastFourDigits)
    }
}
