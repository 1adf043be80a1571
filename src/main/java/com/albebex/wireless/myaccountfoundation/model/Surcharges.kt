/*
 * Moves a list of tax breakdown entries and a total across Android Parcels by writing a count,
 * each entry, then the total. CREATOR reads them back in that same order, since the parcel holds
 * no field tags.
 */
package com.albebex.wireless.myaccountfoundation.model

import android.os.Parcel
import android.os.Parcelable

data class Surcharges(
    val breakdown: List<TaxBreakdown>,
    val total: Total
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so createFromParcel knows how many TaxBreakdown records come before
        // the Total.
        parcel.writeInt(breakdown.size)
        breakdown.forEach { it.writeToParcel(parcel, flags) }
        total.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Surcharges> {
            override fun createFromParcel(parcel: Parcel): Surcharges {
                val breakdownList = mutableListOf<TaxBreakdown>()
                val sizeBreakdown = parcel.readInt()
                var i = 0
                // Reads entries until i reaches the count, so a count of 0 gives an empty list.
                while (i != sizeBreakdown) breakdownList.add(TaxBreakdown.CREATOR.createFromParcel(parcel)).also { ++i }
                return Surcharges(
                    breakdownList,
                Total.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<Surcharges?> {
                return arrayOfNulls(size)
            }
        }
    }
}
