/*
 * Parcels a device's IMEI and name as two non-null strings, IMEI first.
 */
package com.albebex.wireless.model.myaccount

import android.os.Parcel
import android.os.Parcelable

data class Device(
    val imei: String,
    val name: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imei)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Device> {
            override fun createFromParcel(parcel: Parcel): Device {
                return Device(parcel)
            }

            override fun newArray(size: Int): Array<Device?> {
                return arrayOfNulls(size)
            }
        }
    }
}
