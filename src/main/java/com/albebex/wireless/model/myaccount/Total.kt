/*
 * Pairs a unit string with an optional numeric value and parcels them. Because writeDouble cannot
 * carry null, the value is preceded by an int flag.
 */
package com.albebex.wireless.model.myaccount

import android.os.Parcel
import android.os.Parcelable

data class Total(
    val unit: String?,
    val value: Double?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(unit)
        if (value == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeDouble(value)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Total> {
        override fun createFromParcel(parcel: Parcel): Total {
            return Total(parcel)
        }

        override fun newArray(size: Int): Array<Total?> {
            return arrayOfNulls(size)
        }
    }
}
