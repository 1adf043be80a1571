/*
 * Holds a line's name, phoneNumber and simNetwork plus a mutable selected flag, which counts
 * toward data class equality. A Line can be written to an Android Parcel and rebuilt from one.
 */
package com.albebex.wireless.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Line(
        val name: String?,
        val phoneNumber: String?,
        val simNetwork: String?,
        var selected: Boolean = false
) : Parcelable {

    /**
     * The write order must match the read order in createFromParcel, and selected is written as 1
     * or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(phoneNumber)
        parcel.writeString(simNetwork)
        parcel.writeInt(if (selected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Line> {
        override fun createFromParcel(parcel: Parcel): Line {
            return Line(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() == 1)
        }

        override fun newArray(size: Int): Array<Line?> {
            return arrayOfNulls(size)
        }
    }
}
