/*
 * Wraps one optional CurrentCycleDataUsageDO for parcelling by writing an int flag and, when the
 * object is present, that object's own fields.
 */
package com.albebex.wireless.model.myaccount

import android.os.Parcel
import android.os.Parcelable

data class CurrentCycleDataSummary(val current: CurrentCycleDataUsageDO?) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CurrentCycleDataSummary> = CurrentCycleDataSummaryCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null current writes only 0, so the creator reads that flag and never calls the nested
        // creator.
        if (current == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            current.writeToParcel(out, flags)
        }
    }

    class CurrentCycleDataSummaryCreator : Parcelable.Creator<CurrentCycleDataSummary> {
        override fun createFromParcel(parcel: Parcel): CurrentCycleDataSummary {
            // Reading a 1 hands the rest of the parcel to CurrentCycleDataUsageDO's creator at the
            // current read position.
            return CurrentCycleDataSummary(if (parcel.readInt() == 0) null else CurrentCycleDataUsageDO.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<CurrentCycleDataSummary?> {
            return arrayOfNulls(size)
        }
    }
}
