/*
 * Holds one line's name, phone number and SIM network plus a mutable selected flag, and flattens
 * them to a Parcel in a fixed field order that CREATOR reads back in that same order.
 */
package com.albebex.wireless.model.myaccount

import android.os.Parcel
import android.os.Parcelable

data class Line(
    val name: String?,
    val phoneNumber: String?,
    val simNetwork: String?,
    var selected: Boolean = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Line> = object : Parcelable.Creator<Line> {

            override fun createFromParcel(parcel: Parcel): Line {
                // Reads mirror writeToParcel: three strings, then the flag as an int where any
                // non-zero value means selected.
                return Line(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Line?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(phoneNumber)
        dest.writeString(simNetwork)
        // Written as 1 or 0 to match the readInt() != 0 decode.
        dest.writeInt(if (selected) 1 else 0)
    }
}
