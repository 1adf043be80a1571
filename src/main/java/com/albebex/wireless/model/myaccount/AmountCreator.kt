/*
 * Rebuilds Amount objects from a Parcel and allocates null-filled arrays for Parcelable.
 */
package com.albebex.wireless.model.myaccount

import android.os.Parcel
import android.os.Parcelable

class AmountCreator : Parcelable.Creator<Amount> {
    override fun createFromParcel(parcel: Parcel): Amount {
        // Reads string then double in write order; a null string throws.
        return Amount(
            parcel.readString()!!,
            parcel.readDouble()
        )
    }

    override fun newArray(size: Int): Array<Amount?> = arrayOfNulls(size)
}
