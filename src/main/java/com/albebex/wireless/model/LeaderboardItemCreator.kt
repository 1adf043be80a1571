/*
 * Rebuilds a LeaderboardItem from a Parcel by reading a string, two ints and a string in that
 * order; either string read as null throws a NullPointerException.
 */
package com.albebex.wireless.model

import android.os.Parcel
import android.os.Parcelable

class LeaderboardItemCreator : Parcelable.Creator<LeaderboardItem> {
    override fun createFromParcel(parcel: Parcel): LeaderboardItem {
        return LeaderboardItem(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!
        )
    }

    override fun newArray(size: Int): Array<LeaderboardItem?> = arrayOfNulls(size)
}
