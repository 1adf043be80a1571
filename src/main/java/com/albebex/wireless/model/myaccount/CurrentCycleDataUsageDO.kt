/*
 * Collects the current cycle's BillCycle dates together with data, talk and text breakdowns, all
 * nullable, and parcels them in the order cycle, data, talk, text. Each part is preceded by an int
 * flag: 0 when absent, 1 when its own writeToParcel output follows. CurrentCycleDataSummary embeds
 * this output inside its own.
 */
package com.albebex.wireless.model.myaccount

import android.os.Parcel
import android.os.Parcelable

data class CurrentCycleDataUsageDO(val cycle: BillCycle?, val data: CurrentDataUsage?, val talk: TalkDataBreakdown?, val text: TextDataBreakdown?) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CurrentCycleDataUsageDO> = CurrentCycleDataUsageDOCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // For example, cycle dates present with the other three null writes 1, the end string, the
        // start string, then 0, 0, 0.
        if (cycle == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            cycle.writeToParcel(out, flags)
        }
        if (data == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            data.writeToParcel(out, flags)
        }
        if (talk == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            talk.writeToParcel(out, flags)
        }
        if (text == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            text.writeToParcel(out, flags)
        }
    }

    class CurrentCycleDataUsageDOCreator : Parcelable.Creator<CurrentCycleDataUsageDO> {
        override fun createFromParcel(parcel: Parcel): CurrentCycleDataUsageDO {
            // Flags are read left to right, each one immediately before its nested creator runs.
            return CurrentCycleDataUsageDO(if (parcel.readInt() == 0) null else BillCycle.CREATOR.createFromParcel(parcel), if (parcel.readInt() == 0) null else CurrentDataUsage.CREATOR.createFromParcel(parcel), if (parcel.readInt() == 0) null else TalkDataBreakdown.CREATOR.createFromParcel(parcel), if (parcel.readInt() == 0) null else TextDataBreakdown.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<CurrentCycleDataUsageDO?> {
            return arrayOfNulls(size)
        }
    }
}
