/*
 * Wraps a single payment method name so it can travel in a Parcel as one string.
 */
package com.albebex.wireless.myaccountfoundation.model

import android.os.Parcel
import android.os.Parcelable

data class EligiblePaymentMethods(
    val paymentMethodName: String,
): Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EligiblePaymentMethods> {
            override fun createFromParcel(parcel: Parcel): EligiblePaymentMethods {
                return EligiblePaymentMethods(
                    paymentMethodName = parcel.readString()!!
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<EligiblePaymentMethods>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(paymentMethodName)
    }
}
