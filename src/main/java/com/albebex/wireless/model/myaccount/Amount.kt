/*
 * Pairs a unit label with a numeric value and writes them to a Parcel as a string followed by a
 * double, the order AmountCreator must read.
 */
package com.albebex.wireless.model.myaccount

import android.os.Parcel
import android.os.Parcelable

data class Amount(
    val unit: String,
    val value: Double
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(unit)
        out.writeDouble(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Amount> = AmountCreator()
    }
}
