/*
 * Rebuilds a PeriodJson from a Parcel by reading two nullable strings in the same order they were
 * written.
 */
package com.albebex.wireless.model

import android.os.Parcel
import android.os.Parcelable

class PeriodJsonCreator : Parcelable.Creator<PeriodJson> {
    override fun createFromParcel(parcel: Parcel): PeriodJson {
        return PeriodJson(
            parcel.readString(),
            parcel.readString()
        )
    }

    override fun newArray(size: Int): Array<PeriodJson?> = arrayOfNulls(size)
}
