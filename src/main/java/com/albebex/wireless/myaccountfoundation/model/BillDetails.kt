/*
 * Parcels an account's bill summary, nesting BillBreakdown, Amount, BillCycle and Taxes values
 * through their own writeToParcel and CREATOR. Each nullable non-string field is preceded by an
 * int marker, 0 for null and 1 for present. Strings go through writeString and readString, and
 * applicableFunds is written last with no marker. The parcel constructor consumes the same
 * sequence, so adding or moving a field means changing both sides together.
 */
package com.albebex.wireless.myaccountfoundation.model

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class BillDetails(
    val accountId: String,
    val accountStatus: String,
    val autopayEnabled: Boolean?,
    val billBreakdown: List<BillBreakdown>?,
    val billTotal: Amount?,
    val billSubtotal: Amount?,
    val billingDate: String?,
    val currentBillCycle: BillCycle?,
    val nextBillCycle: BillCycle?,
    val surcharges: Taxes?,
    val taxes: Taxes?,
    val applicableFunds: Amount) : Parcelable {
    /**
     * Kotlin evaluates these arguments left to right, so each read takes the next value in the
     * order writeToParcel produced it. Each readInt() == 0 test consumes a presence marker before
     * the value it guards.
     */
    private constructor(p: Parcel): this(
        p.readString(),
        p.readString(),
        if (p.readInt() == 0) null else p.readInt() != 0,
        if (p.readInt() == 0) null else with(p) {
            // The element count precedes the items
            val count = readInt()
            // For two items the parcel holds 1, 2 and then both items. The count sizes the list
            // and bounds the loop, and this@with hands the parcel, not the list, to the item
            // creator.
            ArrayList<BillBreakdown>(count).apply {
                for (i in 0 until count) add(BillBreakdown.CREATOR.createFromParcel(this@with))
            }
        },
        if (p.readInt() == 0) null else Amount.CREATOR.createFromParcel(p),
        if (p.readInt() == 0) null else Amount.CREATOR.createFromParcel(p),
        p.readString(),
        if (p.readInt() == 0) null else BillCycle.CREATOR.createFromParcel(p),
        if (p.readInt() == 0) null else BillCycle.CREATOR.createFromParcel(p),
        if (p.readInt() == 0) null else Taxes.CREATOR.createFromParcel(p),
        if (p.readInt() == 0) null else Taxes.CREATOR.createFromParcel(p),
        Amount.CREATOR.createFromParcel(p))

    override fun describeContents() = 0

    override fun writeToParcel(p: Parcel, i: Int) {
        with (p) {
            writeString(accountId)
            writeString(accountStatus)
            if (autopayEnabled == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Stores the Boolean as 1 or 0 after the marker 1, so false and null stay
                // distinct.
                writeInt(if (autopayEnabled) 1 else 0)
            }
            if (billBreakdown == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The count goes between the marker and the items, which is where the reader
                // expects it.
                writeInt(billBreakdown.size)
                for (billBreakdownObj in billBreakdown) {
                    billBreakdownObj.writeToParcel(p, i)
                }
            }
            if (billTotal == null) {
                writeInt(0)
            } else {
                writeInt(1)
                billTotal.writeToParcel(p, i)
            }
            if (billSubtotal == null) {
                writeInt(0)
            } else {
                writeInt(1)
                billSubtotal.writeToParcel(p, i)
            }
            writeString(billingDate)
            if (currentBillCycle == null) {
                writeInt(0)
            } else {
                writeInt(1)
                currentBillCycle.writeToParcel(p, i)
            }
            if (nextBillCycle == null) {
                writeInt(0)
            } else {
                writeInt(1)
                nextBillCycle.writeToParcel(p, i)
            }
            if (surcharges == null) {
                writeInt(0)
            } else {
                writeInt(1)
                surcharges.writeToParcel(p, i)
            }
            if (taxes == null) {
                writeInt(0)
            } else {
                writeInt(1)
                taxes.writeToParcel(p, i)
            }

            // applicableFunds gets no presence marker because it is non-null and the reader
            // decodes it unconditionally as the final value.
            applicableFunds.writeToParcel(p, i)
        }
    }

    class BillDetailsCreator: Parcelable.Creator<BillDetails> {
        override fun newArray(size: Int) = arrayOfNulls<BillDetails>(size)
        override fun createFromParcel(p: Parcel) = BillDetails(p)
    }
    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<BillDetails> = BillDetailsCreator()
    }
}
