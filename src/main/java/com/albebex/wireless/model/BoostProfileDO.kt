/*
 * Holds a profile's username and avatar and carries them through an Android Parcel. writeToParcel
 * writes the two strings in order and the creator reads them back in that same order, so both
 * sides must change together.
 */
package com.albebex.wireless.model

import android.os.Parcel
import android.os.Parcelable

data class BoostProfileDO(
    val username: String?,
    val avatar: String?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(username)
        out.writeString(avatar)
    }

    class BoostProfileDOCreator : Parcelable.Creator<BoostProfileDO> {
        override fun newArray(size: Int) = arrayOfNulls<BoostProfileDO>(size)

        override fun createFromParcel(parcel: Parcel): BoostProfileDO =
            BoostProfileDO(
                username = parcel.readString(),
                avatar = parcel.readString()
            )
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<BoostProfileDO> = BoostProfileDOCreator()
    }
}
