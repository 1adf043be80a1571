/*
 * Flattens a payment's saved method, bill total and date into a Parcel by calling each nested
 * type's writeToParcel in turn. The creator then rebuilds the parts through their CREATORs in the
 * same sequence. No length or null markers separate the parts, so each nested read must consume
 * exactly what its write produced.
 */
package com.albebex.wireless.myaccountfoundation.model

import android.os.Parcel
import android.os.Parcelable

data class PaymentDetails(
    val paymentMethod: SavedPaymentMethod,
    val billTotal: Amount,
    val paymentDate: String,

    ):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        this.paymentMethod.writeToParcel(parcel,flags)
        this.billTotal.writeToParcel(parcel,flags)
        parcel.writeString(this.paymentDate)
    }
    class PaymentDetailsCreator : Parcelable.Creator<PaymentDetails> {
        override fun createFromParcel(parcel: Parcel): PaymentDetails {
            // This order mirrors writeToParcel. Swapping either side shifts every later read.
            return PaymentDetails(
                paymentMethod = SavedPaymentMethod.CREATOR.createFromParcel(parcel) ,
                billTotal = Amount.CREATOR.createFromParcel(parcel),
                paymentDate = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PaymentDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentDetails> = PaymentDetailsCreator()
    }
}
