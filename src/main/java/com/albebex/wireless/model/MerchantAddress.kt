/*
 * An address holder that Moshi maps from JSON and that Android can pass inside a Parcel; all five
 * fields are nullable strings.
 */
package com.albebex.wireless.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MerchantAddress(
    var address: String?,
    var city: String?,
    var country: String?,
    var state: String?,
    var zipCode: String?
) : Parcelable {
    override fun describeContents() = 0
    /**
     * The write order here must match the readString order in createFromParcel, because a Parcel
     * carries no field names.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(address)
        out.writeString(city)
        out.writeString(country)
        out.writeString(state)
        out.writeString(zipCode)
    }
    
    companion object CREATOR : Parcelable.Creator<MerchantAddress> {
        override fun createFromParcel(parcel: Parcel) = MerchantAddress(
            address = parcel.readString(),
            city = parcel.readString(),
            country = parcel.readString(),
            state = parcel.readString(),
            zipCode = parcel.readString()
        )
        
        /**
         * Returns an array of nulls for the framework to fill.
         */
        override fun newArray(size: Int) = arrayOfNulls<MerchantAddress>(size)
    }
}
