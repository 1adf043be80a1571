/*
 * Describes a phone line by name, number and SIM network, plus a mutable selected flag that
 * defaults to false. All four values pass through a Parcel in declaration order.
 */
package com.albebex.wireless.myaccountfoundation.model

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
        val CREATOR = object : Parcelable.Creator<Line> {
            override fun createFromParcel(parcel: Parcel): Line {
                return Line(
                    name = parcel.readString(),
                    phoneNumber = parcel.readString(),
                    simNetwork = parcel.readString(),
                    selected = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Line>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(phoneNumber)
        dest.writeString(simNetwork)
        // selected is written as an int, 1 for true and 0 for false, and the reader treats any
        // non-zero int as true.
        dest.writeInt(if (selected) 1 else 0)
    }

}
