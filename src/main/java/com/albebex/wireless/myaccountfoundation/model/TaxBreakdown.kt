/*
 * Makes a named tax amount parcelable by writing the Amount and then the name. CREATOR reads them
 * back in that same order.
 */
package com.albebex.wireless.myaccountfoundation.model

import android.os.Parcel
import android.os.Parcelable

data class TaxBreakdown(
    val amount: Amount,
    val name: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        amount.writeToParcel(parcel, flags)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TaxBreakdown> {
            override fun createFromParcel(parcel: Parcel): TaxBreakdown {
                return TaxBreakdown(
                    Amount.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<TaxBreakdown?> {
                return arrayOfNulls(size)
            }
        }
    }
}
