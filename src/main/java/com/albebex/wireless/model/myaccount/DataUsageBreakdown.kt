/*
 * Parcels one breakdown row of a data usage: four strings (source, source type, usage type, end
 * date) followed by three optional BillTotal amounts. writeString and readString carry null
 * themselves, so only the BillTotal fields need the explicit presence flag. The parcel constructor
 * must read in the same sequence as writeToParcel, and CurrentDataUsage relies on CREATOR to
 * rebuild each item of its breakdown list.
 */
package com.albebex.wireless.model.myaccount

import android.os.Parcel
import android.os.Parcelable

data class DataUsageBreakdown(
    val source: String?,
    val sourceType: String?,
    val usageType: String?,
    val endsOn: String?,
    val total: BillTotal?,
    val used: BillTotal?,
    val remaining: BillTotal?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else BillTotal.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else BillTotal.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else BillTotal.CREATOR.createFromParcel(parcel)
    )

    // Nullable values are preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(source)
        parcel.writeString(sourceType)
        parcel.writeString(usageType)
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
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DataUsageBreakdown> {
            override fun createFromParcel(parcel: Parcel): DataUsageBreakdown {
                return DataUsageBreakdown(parcel)
            }

            override fun newArray(size: Int): Array<DataUsageBreakdown?> {
                return arrayOfNulls(size)
            }
        }
    }
}
