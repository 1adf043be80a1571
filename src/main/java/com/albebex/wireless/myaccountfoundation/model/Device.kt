/*
 * Holds a device's IMEI and name and passes both through a Parcel as two strings, IMEI first.
 */
package com.albebex.wireless.myaccountfoundation.model

import android.os.Parcel
import android.os.Parcelable

data class Device(
    val imei: String,
    val name: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Device> {
            override fun createFromParcel(parcel: Parcel): Device {
                return Device(
                    imei = parcel.readString()!!,
                    name = parcel.readString()!!
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Device>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imei)
        dest.writeString(name)
    }
}
