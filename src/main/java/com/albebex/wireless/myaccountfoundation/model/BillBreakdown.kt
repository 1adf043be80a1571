/*
 * Carries one bill line item, an amount and its item id, through Android parcels. The parcel
 * constructor reads back exactly what writeToParcel writes, in the same order: the Amount's own
 * parcel form first, then the id string.
 */
package com.albebex.wireless.myaccountfoundation.model

import android.os.Parcel
import android.os.Parcelable

data class BillBreakdown(val amount: Amount, val billItemId : String) : Parcelable {
    private constructor(p: Parcel): this(
        Amount.CREATOR.createFromParcel(p),
        p.readString())

    override fun describeContents() = 0
    override fun writeToParcel(p: Parcel, i: Int) {
        with(p) {
            amount.writeToParcel(p, i)
            writeString(billItemId)
        }
    }

    class BillBreakdownCreator : Parcelable.Creator<BillBreakdown> {
        override fun newArray(size: Int) = arrayOfNulls<BillBreakdown>(size)
        override fun createFromParcel(p: Parcel) = BillBreakdown(p)
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<BillBreakdown> = BillBreakdownCreator()
    }
}
