/*
 * Describes a device that is still pending. It has three optional text fields and a required id
 * and status. A generated adapter handles JSON, and the fields are written to a Parcel one by one.
 */
package com.albebex.wireless.model.subscription

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import creators.PendingDeviceCreator

@JsonClass(generateAdapter = true)
data class PendingDevice(
        val manufacturer: String?,
        val marketingName: String?,
        val imei: String?,
        val id: String,
        val status: String
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Writes the five strings in declaration order. The three optional ones may be null, and a
     * creator has to read them back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(manufacturer)
        parcel.writeString(marketingName)
        parcel.writeString(imei)
        parcel.writeString(id)
        parcel.writeString(status)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PendingDevice> = PendingDeviceCreator()
    }
}
