/*
 * Carries a billing cycle's end and start dates as strings and moves them through a Parcel,
 * writing the end date first and the start date second.
 */
package com.albebex.wireless.model.myaccount

import android.os.Parcel
import android.os.Parcelable

data class BillCycle(val endDate: String, val startDate: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BillCycle> = BillCycleCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(endDate)
        out.writeString(startDate)
    }

    class BillCycleCreator : Parcelable.Creator<BillCycle> {
        override fun createFromParcel(parcel: Parcel): BillCycle {
            // Reads in the same end-then-start order as writeToParcel; a null string here would
            // throw, which the non-null fields never write.
            return BillCycle(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<BillCycle?> {
            return arrayOfNulls(size)
        }
    }
}
