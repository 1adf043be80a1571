/*
 * Holds a cycle's end and start date strings and parcels them in that order, end date first; the
 * parcel constructor reads them back the same way, and either may be null.
 */
package com.albebex.wireless.model.myaccount

import android.os.Parcel
import android.os.Parcelable

data class Cycle(
    val endDate: String?,
    val startDate: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(endDate)
        parcel.writeString(startDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Cycle> {
            override fun createFromParcel(parcel: Parcel): Cycle {
                return Cycle(parcel)
            }

            // Returns an array of the requested length with every slot null, for the framework to
            // fill.
            override fun newArray(size: Int): Array<Cycle?> {
                return arrayOfNulls(size)
            }
        }
    }
}
