/*
 * Holds a unit string and a Double value that Android can flatten into a Parcel and rebuild from
 * one.
 */
package com.albebex.wireless.myaccountfoundation.model

import android.os.Parcel
import android.os.Parcelable

data class Amount(val unit: String, val value: Double) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes unit before value, and createFromParcel reads them back in that same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(unit)
        out.writeDouble(value)
    }

    companion object CREATOR : Parcelable.Creator<Amount> {
        override fun createFromParcel(parcel: Parcel): Amount {
            // The non-null assertion throws if the parcel holds a null string where unit was
            // written.
            return Amount(
                parcel.readString()!!,
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<Amount?> {
            return arrayOfNulls(size)
        }
    }
}
