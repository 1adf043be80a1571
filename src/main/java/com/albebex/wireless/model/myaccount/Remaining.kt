/*
 * Holds an optional unit and optional numeric value, writing the unit string and then the value
 * behind an int presence flag so that a null Double survives the round trip.
 */
package com.albebex.wireless.model.myaccount

import android.os.Parcel
import android.os.Parcelable

data class Remaining(
    val unit: String?,
    val value: Double?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Remaining> = object : Parcelable.Creator<Remaining> {
            override fun createFromParcel(parcel: Parcel): Remaining = Remaining(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
            )

            override fun newArray(size: Int): Array<Remaining?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(unit)
        // Null writes a lone 0; otherwise 1 then the double, so 2.5 becomes 1, 2.5.
        if(value == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(value)
        }
    }

}
