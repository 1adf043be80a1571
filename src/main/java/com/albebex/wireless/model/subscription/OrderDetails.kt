/*
 * Carries an order's id, channel and optional estimated ship date between Android components as a
 * Parcelable, with reading left to OrderDetailsCreator.
 */
package com.albebex.wireless.model.subscription

import android.os.Parcel
import android.os.Parcelable
import creators.OrderDetailsCreator

data class OrderDetails(
        val id: String,
        val channel: String,
        val estimatedShipDate: String?
) : Parcelable {

    override fun describeContents() = 0

    /**
     * A null estimatedShipDate is written as a null string in the third position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(channel)
        parcel.writeString(estimatedShipDate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderDetails> = OrderDetailsCreator()
    }
}
