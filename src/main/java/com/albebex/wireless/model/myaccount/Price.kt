/*
 * Holds an amount with its unit string and writes the double before the string, the order
 * createFromParcel reads them back.
 */
package com.albebex.wireless.model.myaccount

import android.os.Parcel
import android.os.Parcelable

data class Price(
    val amount: Double,
    val unit: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Price> = object : Parcelable.Creator<Price> {
            // readString()!! throws when the unit slot holds null.
            override fun createFromParcel(parcel: Parcel): Price = Price(
                parcel.readDouble(),
                parcel.readString()!!,
            )

            override fun newArray(size: Int): Array<Price?> = arrayOfNulls(size)

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(amount)
        dest.writeString(unit)
    }

}
