/*
 * Rebuilds an Address by reading seven strings in the order Address.writeToParcel wrote them, city
 * first and zip last. Reordering either side shifts every later field.
 */
package com.albebex.wireless.model.myaccount

import android.os.Parcel
import android.os.Parcelable

class AddressCreator : Parcelable.Creator<Address> {
    override fun createFromParcel(parcel: Parcel): Address {
        return Address(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )
    }

    override fun newArray(size: Int): Array<Address?> = arrayOfNulls(size)
}
