/*
 * Flattens a postal address into a Parcel as seven strings and rebuilds it; Account writes and
 * reads its addresses through these methods.
 */
package com.albebex.wireless.myaccountfoundation.model

import android.os.Parcel
import android.os.Parcelable

data class Address(
    var city: String?,
    var id: String?,
    var line1: String?,
    var line2: String?,
    var role: String?,
    var state: String?,
    var zip: String?
) : Parcelable {

    /**
     * The write order here fixes the read order in createFromParcel; a null string comes back as
     * null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(city)
        out.writeString(id)
        out.writeString(line1)
        out.writeString(line2)
        out.writeString(role)
        out.writeString(state)
        out.writeString(zip)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Address> {
        /**
         * Reads the seven strings in write order: city, id, line1, line2, role, state, zip.
         */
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

        override fun newArray(size: Int): Array<Address?> {
            return arrayOfNulls(size)
        }
    }
}
