/*
 * Holds one postal address as seven nullable strings and writes them to a Parcel in declaration
 * order. AddressCreator reads them back in that same order, and Account embeds these records in
 * its address list.
 */
package com.albebex.wireless.model.myaccount

import android.os.Parcel
import android.os.Parcelable

/**
 * The fields are var, so an address can be changed after it is rebuilt.
 */
data class Address(
    var city: String?,
    var id: String?,
    var line1: String?,
    var line2: String?,
    var role: String?,
    var state: String?,
    var zip: String?
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(city)
        out.writeString(id)
        out.writeString(line1)
        out.writeString(line2)
        out.writeString(role)
        out.writeString(state)
        out.writeString(zip)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Address> = AddressCreator()
    }
}
