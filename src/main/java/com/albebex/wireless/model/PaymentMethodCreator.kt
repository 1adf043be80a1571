/*
 * Rebuilds a PaymentMethod from a Parcel in a fixed order. The order is three required strings, a
 * nested Period, two int-coded flags, four optional strings, an optional Boolean and a last
 * optional string.
 */
package com.albebex.wireless.model

import android.os.Parcel
import android.os.Parcelable

class PaymentMethodCreator : Parcelable.Creator<PaymentMethod> {
    override fun createFromParcel(parcel: Parcel): PaymentMethod {
        return PaymentMethod(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            Period.CREATOR.createFromParcel(parcel),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) {
                null
            } else {
                // A leading flag of 1 means a value int follows, e.g. the ints 1 then 0 read as
                // false; a leading 0 gives null.
                parcel.readInt() != 0
            },
            parcel.readString()
        )
    }

    override fun newArray(size: Int): Array<PaymentMethod?> = arrayOfNulls(size)
}
