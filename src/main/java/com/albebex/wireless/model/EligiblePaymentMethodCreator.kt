/*
 * Rebuilds an EligiblePaymentMethod from a Parcel out of one string, and throws a
 * NullPointerException if that string was written as null.
 */
package com.albebex.wireless.model

import android.os.Parcel
import android.os.Parcelable

class EligiblePaymentMethodCreator : Parcelable.Creator<EligiblePaymentMethod> {
    override fun createFromParcel(parcel: Parcel): EligiblePaymentMethod {
        return EligiblePaymentMethod(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<EligiblePaymentMethod?> = arrayOfNulls(size)
}
