/*
 * Carries one data-usage snapshot (type, end date, total/used/remaining amounts and per-source
 * breakdown rows) as a Parcelable. The parcel constructor reads fields in exactly the order
 * writeToParcel writes them. Nested BillTotal and DataUsageBreakdown values use their own
 * writeToParcel and CREATOR, so a change to field order must be made on both sides.
 */
package com.albebex.wireless.model.myaccount

import android.os.Parcel
import android.os.Parcelable

data class CurrentDataUsage(
    val type: String?,
    val endsOn: String?,
    val total: BillTotal?,
    val used: BillTotal?,
    val remaining: BillTotal?,
    val breakdown: List<DataUsageBreakdown>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else BillTotal.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else BillTotal.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else BillTotal.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else {
            // For a two-item breakdown the stream holds 1, 2, then two DataUsageBreakdown records;
            // the size read here presizes the list.
            val size = parcel.readInt()
            val list = ArrayList<DataUsageBreakdown>(size)
            for (i in 0 until size) {
                list.add(DataUsageBreakdown.CREATOR.createFromParcel(parcel))
            }
            list
        }
    )

    // Nullable values are preceded by a presence flag (0 = null, 1 = present); lists then carry their size
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(endsOn)
        if (total == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            total.writeToParcel(parcel, flags)
        }
        if (used == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            used.writeToParcel(parcel, flags)
        }
        if (remaining == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            remaining.writeToParcel(parcel, flags)
        }
        if (breakdown == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(breakdown.size)
            for (item in breakdown) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CurrentDataUsage> {
            override fun createFromParcel(parcel: Parcel): CurrentDataUsage {
                return CurrentDataUsage(parcel)
            }

            override fun newArray(size: Int): Array<CurrentDataUsage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
