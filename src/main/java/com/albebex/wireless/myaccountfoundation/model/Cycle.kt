/*
 * Holds a cycle's end and start dates as nullable strings and passes them through a Parcel, end
 * date first.
 */
package com.albebex.wireless.myaccountfoundation.model

import android.os.Parcel
import android.os.Parcelable

data class Cycle(
    val endDate: String?,
    val startDate: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Cycle> {
            override fun createFromParcel(parcel: Parcel): Cycle {
                // Null dates come back as null. The reads must keep the endDate-then-startDate
                // order that writeToParcel uses.
                return Cycle(
                    endDate = parcel.readString(),
                    startDate = parcel.readString()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Cycle>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(endDate)
        dest.writeString(startDate)
    }
}
