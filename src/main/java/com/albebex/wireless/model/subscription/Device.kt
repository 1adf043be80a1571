/*
 * Describes a subscription device. A generated adapter handles JSON, and Parcelable support writes
 * the three fields in order and leaves reading to DeviceCreator.
 */
package com.albebex.wireless.model.subscription

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import creators.DeviceCreator

@JsonClass(generateAdapter = true)
data class Device(
        val isBYOD: Boolean,
        val manufacturer: String?,
        val marketingName: String?
) : Parcelable {

    /**
     * An exact, case-sensitive match; a null manufacturer gives false.
     */
    val isAppleDevice get() = "Apple" == manufacturer

    /**
     * True when both name fields are null or empty, whatever isBYOD holds.
     */
    val isEmpty get() = manufacturer.isNullOrEmpty() && marketingName.isNullOrEmpty()

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // isBYOD is written as the int 1 or 0, and a creator has to read the int and both strings
        // back in this same order.
        parcel.writeInt(if (isBYOD) 1 else 0)
        parcel.writeString(manufacturer)
        parcel.writeString(marketingName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Device> = DeviceCreator()
    }
}
