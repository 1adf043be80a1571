package com.albebex.wireless.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 *OfferAddress contains offerAddress details.
 *
 *@param address String with the address of the merchant.
 *@param city String with the name of the city of the merchant.
 *@param country String with the name of the country of the merchant.
 *@param state String with the name of the state of the merchant.
 */
@JsonClass(generateAdapter = true)
public data class OfferAddress(
    var address: String?,
    var city: String?,
    var country: String?,
    var state: String?,
) : Parcelable {
    public override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(address)
        out.writeString(city)
        out.writeString(country)
        out.writeString(state)
    }

    public override fun describeContents(): Int = 0

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<OfferAddress> = object : Parcelable.Creator<OfferAddress> {
            public override fun createFromParcel(parcel: Parcel): OfferAddress =
                    OfferAddress(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )

            public override fun newArray(size: Int): Array<OfferAddress?> = arrayOfNulls(size)
        }
    }
}
