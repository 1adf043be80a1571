/*
 * Moves a payment outcome through a Parcel: a success flag, optional PaymentDetails and an
 * optional error message. The boolean and the nullable details are encoded as ints ahead of any
 * payload, and the creator checks them in the same order.
 */
package com.albebex.wireless.myaccountfoundation.model

import android.os.Parcel
import android.os.Parcelable

data class PaymentResponseDO(
    val success: Boolean,
    val paymentDetails: PaymentDetails?,
    val error: String?
) :Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written as 1 or 0. The reader treats any nonzero value as true.
        parcel.writeInt(if(this.success)1 else 0)
        // A marker of 0 means no details follow. A marker of 1 means a full PaymentDetails block
        // follows, so the reader knows whether to call its creator.
        if(this.paymentDetails == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            this.paymentDetails.writeToParcel(parcel,flags)
        }

        parcel.writeString(this.error)
    }
    class PaymentResponseDOCreator : Parcelable.Creator<PaymentResponseDO> {
        override fun createFromParcel(parcel: Parcel): PaymentResponseDO {
            return PaymentResponseDO(
                success = parcel.readInt() != 0,
                paymentDetails = if(parcel.readInt() ==0 ) null else PaymentDetails.CREATOR.createFromParcel(parcel),
                error = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PaymentResponseDO?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentResponseDO> = PaymentResponseDOCreator()
    }
}
