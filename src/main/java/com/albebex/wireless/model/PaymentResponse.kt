/*
 * Payment result with a required success flag and optional details and error, read from JSON via
 * Moshi and parcelable for passing between Android components.
 */
package com.albebex.wireless.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentResponse(
    val success: Boolean,
    val paymentDetails: PaymentDetails?,
    val error: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentResponse> = PaymentResponseCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (this.success) 1 else 0)
        // A 0/1 marker precedes the details so the reading side can tell null from present; field
        // order here must match reading order.
        if (this.paymentDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.paymentDetails.writeToParcel(parcel, flags)
        }

        parcel.writeString(this.error)
    }
}
