/*
 * Parcels a data allowance: breakdown entries, end date, remaining, total and used amounts, and
 * type. Unlike CurrentDataUsage, the list is written first and the two strings sit between the
 * nested objects, so the parcel constructor mirrors this specific write order field for field.
 * Nested types supply their own CREATOR, except UsedData, whose creator is looked up through
 * kotlinx.parcelize.
 */
package com.albebex.wireless.model.myaccount

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class Data(
    val breakdown: List<BreakdownDO>?,
    val endsOn: String?,
    val remaining: Remaining?,
    val total: Total?,
    val type: String?,
    val used: UsedData?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else {
            // The count written after the flag bounds the loop; an empty list round-trips as flag
            // 1 and size 0, distinct from null's single 0.
            val size = parcel.readInt()
            val list = ArrayList<BreakdownDO>(size)
            for (i in 0 until size) {
                list.add(BreakdownDO.CREATOR.createFromParcel(parcel))
            }
            list
        },
        parcel.readString(),
        if (parcel.readInt() == 0) null else Remaining.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Total.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcelableCreator<UsedData>().createFromParcel(parcel)
    )

    // Nullable values are preceded by a presence flag (0 = null, 1 = present); lists then carry their size
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (breakdown == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(breakdown.size)
            for (item in breakdown) {
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(endsOn)
        if (remaining == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            remaining.writeToParcel(parcel, flags)
        }
        if (total == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            total.writeToParcel(parcel, flags)
        }
        parcel.writeString(type)
        if (used == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            used.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                return Data(parcel)
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }
    }
}
