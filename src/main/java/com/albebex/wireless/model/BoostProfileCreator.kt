/*
 * Rebuilds a BoostProfile from two strings read in turn from a Parcel and passed positionally to
 * its constructor; newArray returns an all-null array.
 */
package com.albebex.wireless.model

import android.os.Parcel
import android.os.Parcelable

class BoostProfileCreator : Parcelable.Creator<BoostProfile> {
    override fun createFromParcel(parcel: Parcel): BoostProfile {
        return BoostProfile(
            parcel.readString(),
            parcel.readString()
        )
    }

    override fun newArray(size: Int): Array<BoostProfile?> = arrayOfNulls(size)
}
