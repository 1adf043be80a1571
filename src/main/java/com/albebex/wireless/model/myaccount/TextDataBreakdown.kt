/*
 * Holds a text usage summary with BillTotal amounts and a breakdown list, and parcels it. Each
 * BillTotal is written inline without a class name, so each one is guarded by an int flag (0 null,
 * 1 present) and read back through BillTotal.CREATOR. The list follows as a flag, a count and then
 * the bodies. The write order is type, endsOn, total, used, remaining, breakdown, and it must
 * match the constructor's read order.
 */
package com.albebex.wireless.model.myaccount

import android.os.Parcel
import android.os.Parcelable

data class TextDataBreakdown(val type:String?,
                             val endsOn:String?,
                             val total:BillTotal?,
                             val used:BillTotal?,
                             val remaining:BillTotal?,
                              val breakdown:List<DataUsageBreakdown>?):Parcelable{
    constructor(p0:Parcel):this(
        p0.readString(),
        p0.readString(),
        if (p0.readInt()==0) null else BillTotal.CREATOR.createFromParcel(p0),
        if (p0.readInt()==0) null else  BillTotal.CREATOR.createFromParcel(p0),
        if (p0.readInt()==0) null else  BillTotal.CREATOR.createFromParcel(p0),
        if (p0.readInt()==0) null else {
            // element count followed by the elements, without per-element markers
            val size = p0.readInt()
            val list = ArrayList<DataUsageBreakdown>(size)
            for (i in 0 until size) {
                list.add(DataUsageBreakdown.CREATOR.createFromParcel(p0))
            }
            list
        }
    )

    override fun writeToParcel(p0: Parcel, p1: Int) {
        p0.writeString(type)
        p0.writeString(endsOn)
        if (total==null){
            p0.writeInt(0)
        }else{
            p0.writeInt(1)
            total.writeToParcel(p0, p1)
        }
        if (used==null){
            p0.writeInt(0)
        }else{
            p0.writeInt(1)
            used.writeToParcel(p0, p1)
        }
        if (remaining==null){
            p0.writeInt(0)
        }else{
            p0.writeInt(1)
            remaining.writeToParcel(p0, p1)
        }

        // A null list writes only the 0 flag, while an empty list writes 1 and a count of 0. This
        // way null and empty come back from the round trip as different values.
        if (breakdown==null){
            p0.writeInt(0)
        }else{
            p0.writeInt(1)
            p0.writeInt(breakdown.size)
            for (item in breakdown) {
                item.writeToParcel(p0, p1)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR: Parcelable.Creator<TextDataBreakdown>{
        override fun createFromParcel(p0: Parcel): TextDataBreakdown {
            return TextDataBreakdown(p0)
        }

        override fun newArray(p0: Int): Array<TextDataBreakdown?> {
            return arrayOfNulls(p0)
        }
    }
}
