/*
 * Carries an optional end and start date-time string across Android Parcels, writing both fields
 * and rebuilding them through CREATOR in the same order.
 */
package com.albebex.wireless.myaccountfoundation.model

import android.os.Parcel
import android.os.Parcelable

data class Period(
    val endDateTime: String?,
    val startDateTime: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(endDateTime)
        out.writeString(startDateTime)
    }

    class PeriodCreator : Parcelable.Creator<Period> {
        override fun createFromParcel(parcel: Parcel): Period {
            // Arguments evaluate left to right, so the first string read becomes endDateTime,
            // matching the write order in writeToParcel.
            return Period(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Period?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Period> = PeriodCreator()
    }
}
