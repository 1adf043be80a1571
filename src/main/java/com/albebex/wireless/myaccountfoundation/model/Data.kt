/*
 * Groups a list of breakdown items with an end date, remaining, total, type and used parts, and
 * flattens them into a Parcel. Each nullable object is written as a 1/0 presence flag followed by
 * its fields, while the two strings are written directly. createFromParcel must match
 * writeToParcel field for field, because the parcel holds no names or types to recover them from.
 */
package com.albebex.wireless.myaccountfoundation.model

import android.os.Parcel
import android.os.Parcelable

data class Data(
    val breakdown: List<BreakdownDO>?,
    val endsOn: String?,
    val remaining: Remaining?,
    val total: Total?,
    val type: String?,
    val used: UsedData?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                return Data(
                    breakdown = if (parcel.readInt() != 0) {
                        val size = parcel.readInt()
                        ArrayList<BreakdownDO>(size).apply {
                            repeat(size) { add(BreakdownDO.CREATOR.createFromParcel(parcel)) }
                        }
                    } else null,
                    endsOn = parcel.readString(),
                    remaining = if (parcel.readInt() != 0) Remaining.CREATOR.createFromParcel(parcel) else null,
                    total = if (parcel.readInt() != 0) Total.CREATOR.createFromParcel(parcel) else null,
                    type = parcel.readString(),
                    used = if (parcel.readInt() != 0) UsedData.CREATOR.createFromParcel(parcel) else null
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Data>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // presence flag, then the size, then each item without its own flag
        if (breakdown == null) {
            // An empty list still writes flag 1 and size 0, so it reads back as an empty list
            // rather than null.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(breakdown.size)
            breakdown.forEach { it.writeToParcel(dest, flags) }
        }
        dest.writeString(endsOn)
        remaining?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        total?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeString(type)
        used?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }
}
