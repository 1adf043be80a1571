/*
 * Rebuilds a PaymentResponse from a Parcel in this order: a Boolean stored as an int,
 * PaymentDetails behind a presence flag (0 gives null), then an optional string.
 */
package com.albebex.wireless.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

class PaymentResponseCreator : Parcelable.Creator<PaymentResponse> {
    override fun createFromParcel(parcel: Parcel): PaymentResponse {
        return PaymentResponse(
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) {
                null
            } else {
                parcelableCreator<PaymentDetails>().createFromParcel(parcel)
            },
            parcel.readString()
        )
    }

    override fun newArray(size: Int): Array<PaymentResponse?> = arrayOfNulls(size)
}
