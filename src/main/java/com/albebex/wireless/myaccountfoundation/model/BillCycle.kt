/*
 * Writes a billing cycle's end and start date strings into a parcel and rebuilds the cycle from
 * one.
 */
package com.albebex.wireless.myaccountfoundation.model

import android.os.Parcel
import android.os.Parcelable

/** Represents a range of dates spanned by a billing cycle. */
data class BillCycle(val endDate: String, val startDate: String) : Parcelable {

    /**
     * Reads endDate before startDate to match writeToParcel; swapping either side would silently
     * exchange the two dates.
     */
    private constructor(p: Parcel): this(
        p.readString(),
        p.readString())

    /**
     * Returns 0 because no file descriptors or other special objects are written.
     */
    override fun describeContents() = 0

    override fun writeToParcel(p: Parcel, i: Int) {
        with(p) {
            writeString(endDate)
            writeString(startDate)
        }
    }

    class BillCycleCreator : Parcelable.Creator<BillCycle> {
        override fun newArray(size: Int) = arrayOfNulls<BillCycle>(size)
        override fun createFromParcel(p: Parcel) = BillCycle(p)
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<BillCycle> = BillCycleCreator()
    }
}
