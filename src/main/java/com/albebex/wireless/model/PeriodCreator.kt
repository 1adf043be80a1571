/*
 * Rebuilds a Period from a Parcel by reading two nullable strings in the order they were written.
 */
package com.albebex.wireless.model

import android.os.Parcel
import android.os.Parcelable

class PeriodCreator : Parcelable.Creator<Period> {
    override fun createFromParcel(parcel: Parcel): Period {
        return Period(
            parcel.readString(),
            parcel.readString()
        )
    }

    override fun newArray(size: Int): Array<Period?> = arrayOfNulls(size)
}
