/*
 * Pairs a unit string with an optional Double and flattens both into a Parcel. The unit goes first
 * as a nullable string, then an int flag, then the double only when it is present.
 */
package com.albebex.wireless.myaccountfoundation.model

import android.os.Parcel
import android.os.Parcelable

data class Total(
    val unit: String?,
    val value: Double?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(unit)
        // Parcel has no nullable double, so a 0 flag stands for null and a 1 means a double
        // follows. A value of 0.0 still writes flag 1.
        if (value == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(value)
        }
    }

    class TotalParcelCreator : Parcelable.Creator<Total> {
        override fun createFromParcel(parcel: Parcel): Total {
            return Total(
                unit = parcel.readString(),
                value = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readDouble()
                }
            )
        }

        override fun newArray(size: Int): Array<Total?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Total> = TotalParcelCreator()
    }
}
