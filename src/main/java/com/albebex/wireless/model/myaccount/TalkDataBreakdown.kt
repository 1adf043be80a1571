/*
 * Carries a talk usage summary with an optional per-item breakdown list and parcels it. The three
 * DataSummary fields go through writeParcelable and readParcelable, which store the class with
 * each value and handle null themselves, so they need no flag. The list is written as a presence
 * flag, a count, and then each DataUsageBreakdown body written by its own writeToParcel and read
 * back by its CREATOR.
 */
package com.albebex.wireless.model.myaccount

import android.os.Parcel
import android.os.Parcelable
import usage.DataSummary

data class TalkDataBreakdown(
    val type:String?,
    val endsOn:String?,
    val total:DataSummary?,
    val used:DataSummary?,
    val remaining:DataSummary?,
    val breakdown:List<DataUsageBreakdown>?):Parcelable{
    constructor(p: Parcel): this(
        p.readString(),
        p.readString(),
        p.readParcelable(TalkDataBreakdown::class.java.classLoader),
        p.readParcelable(TalkDataBreakdown::class.java.classLoader),
        p.readParcelable(TalkDataBreakdown::class.java.classLoader),
        if (p.readInt()==0) null else {
            // element count followed by the elements, without per-element markers
            val size = p.readInt()
            val list = ArrayList<DataUsageBreakdown>(size)
            for (i in 0 until size) {
                list.add(DataUsageBreakdown.CREATOR.createFromParcel(p))
            }
            list
        }

    )
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(p0: Parcel, p1: Int) {
        p0.writeString(type)
        p0.writeString(endsOn)
        p0.writeParcelable(total, p1)
        p0.writeParcelable(used, p1)
        p0.writeParcelable(remaining, p1)
        if (breakdown==null){
            p0.writeInt(0)
        }else{
            p0.writeInt(1)
            // The count must come before the items so the constructor knows how many bodies to
            // read. For example, flag 1 and count 2 read back as a two-element list.
            p0.writeInt(breakdown.size)
            for (item in breakdown) {
                item.writeToParcel(p0, p1)
            }
        }
    }
    companion object CREATOR: Parcelable.Creator<TalkDataBreakdown>{
        override fun createFromParcel(p0: Parcel): TalkDataBreakdown {
            return TalkDataBreakdown(p0)
        }

        override fun newArray(p0: Int): Array<TalkDataBreakdown?> {
            return arrayOfNulls(p0)
        }

    }
}
