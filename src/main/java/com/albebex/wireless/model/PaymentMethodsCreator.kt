/*
 * Rebuilds PaymentMethods from a Parcel. Each of the two lists is a count followed by that many
 * entries read through the element's CREATOR, and two required strings come last.
 */
package com.albebex.wireless.model

import android.os.Parcel
import android.os.Parcelable

class PaymentMethodsCreator : Parcelable.Creator<PaymentMethods> {
    override fun createFromParcel(parcel: Parcel): PaymentMethods {
        // The count sizes the list up front; a count of 0 gives an empty list and reads no
        // entries.
        val eligibleCount = parcel.readInt()
        val eligibleMethods = ArrayList<EligiblePaymentMethod>(eligibleCount).apply {
            repeat(eligibleCount) {
                add(EligiblePaymentMethod.CREATOR.createFromParcel(parcel))
            }
        }
        val savedCount = parcel.readInt()
        val savedPaymentMethods = ArrayList<PaymentMethod>(savedCount).apply {
            repeat(savedCount) {
                add(PaymentMethod.CREATOR.createFromParcel(parcel))
            }
        }
        return PaymentMethods(
            eligibleMethods,
            savedPaymentMethods,
            parcel.readString()!!,
            parcel.readString()!!
        )
    }

    override fun newArray(size: Int): Array<PaymentMethods?> = arrayOfNulls(size)
}
