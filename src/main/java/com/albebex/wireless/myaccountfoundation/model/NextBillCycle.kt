/*
 * Carries a billing cycle's optional start and end date strings through an Android Parcel. The
 * companion CREATOR rebuilds it by reading the fields in the same order writeToParcel wrote them.
 */
package com.albebex.wireless.myaccountfoundation.model

import android.os.Parcel
import android.os.Parcelable

data class NextBillCycle(
    val endDate: String?,
    val startDate: String?,
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.endDate)
        parcel.writeString(this.startDate)
    }
    class NextBillCycleCreator : Parcelable.Creator<NextBillCycle> {
        override fun createFromParcel(parcel: Parcel): NextBillCycle {
            // Arguments are read left to right, so the first string is endDate and the second is
            // startDate. A null written by writeString comes back as null.
            return NextBillCycle(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<NextBillCycle?> {
            return arrayOfNulls(size)
        }

    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NextBillCycle> = NextBillCycleCreator()
    }
}
