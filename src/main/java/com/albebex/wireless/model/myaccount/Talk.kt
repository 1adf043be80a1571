/*
 * Holds one talk allowance (end date, remaining, total, type and used amounts) and converts it to
 * and from an Android Parcel. writeToParcel and the Parcel constructor must agree field by field.
 * Each nullable nested object is preceded by an int flag, 0 for null and 1 for present, and then
 * that object's own parcel body. CREATOR sends unparceling through the secondary constructor.
 */
package com.albebex.wireless.model.myaccount

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class Talk(
    val endsOn: String?,
    val remaining: Remaining?,
    val total: Total?,
    val type: String?,
    val used: UsedData?
) : Parcelable {
    /**
     * The arguments are read in the exact order writeToParcel writes them, with each flag read
     * just before its body; reading out of order would shift every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else Remaining.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Total.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcelableCreator<UsedData>().createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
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

    companion object CREATOR : Parcelable.Creator<Talk> {
        override fun createFromParcel(parcel: Parcel): Talk {
            return Talk(parcel)
        }

        override fun newArray(size: Int): Array<Talk?> {
            return arrayOfNulls(size)
        }
    }
}
