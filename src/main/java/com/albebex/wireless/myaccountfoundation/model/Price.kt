/*
 * Parcels a numeric amount together with its unit string, writing the double first and the string
 * second.
 */
package com.albebex.wireless.myaccountfoundation.model

import android.os.Parcel
import android.os.Parcelable

data class Price(
    val amount: Double,
    val unit: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(this.amount)
        out.writeString(this.unit)
    }

    class PriceCreator : Parcelable.Creator<Price> {
        override fun createFromParcel(parcel: Parcel): Price {
            // Because unit is declared non-null, writeToParcel stores a real string here. The !!
            // turns an unexpected null read into a NullPointerException.
            return Price(
                amount = parcel.readDouble(),
                unit = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Price?> {
            return arrayOfNulls(size);
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Price> = PriceCreator()
    }
}
