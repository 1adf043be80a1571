/*
 * Groups nullable Cycle, Data, Talk and Text parts and parcels them in that fixed order, each
 * behind an int flag that is 0 when the part is null and 1 before the part writes itself.
 */
package com.albebex.wireless.model.myaccount

import android.os.Parcel
import android.os.Parcelable

data class Current(val cycle: Cycle?, val data: Data?, val talk: Talk?, val text: Text?) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Current> = CurrentCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order must match the creator's argument order; swapping two fields would make the
     * reader hand one type's bytes to another type's CREATOR.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (cycle == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            cycle.writeToParcel(out, flags)
        }
        if (data == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            data.writeToParcel(out, flags)
        }
        if (talk == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            talk.writeToParcel(out, flags)
        }
        if (text == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            text.writeToParcel(out, flags)
        }
    }

    class CurrentCreator : Parcelable.Creator<Current> {
        override fun createFromParcel(parcel: Parcel): Current {
            // With all four parts null, the parcel holds only four zero ints, and this yields
            // Current(null, null, null, null).
            val current = Current(if (parcel.readInt() == 0) null else Cycle.CREATOR.createFromParcel(parcel), if (parcel.readInt() == 0) null else Data.CREATOR.createFromParcel(parcel), if (parcel.readInt() == 0) null else Talk.CREATOR.createFromParcel(parcel), if (parcel.readInt() == 0) null else Text.CREATOR.createFromParcel(parcel))
            return current
        }

        override fun newArray(size: Int): Array<Current?> {
            return arrayOfNulls(size)
        }
    }
}
