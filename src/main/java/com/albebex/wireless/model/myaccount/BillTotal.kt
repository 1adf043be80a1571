/*
 * Holds an optional unit and an optional numeric value and parcels them, marking the nullable
 * Double with an int flag because a Parcel has no null double.
 */
package com.albebex.wireless.model.myaccount

import android.os.Parcel
import android.os.Parcelable

data class BillTotal(val unit: String?, val value: Double?) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BillTotal> = BillTotalCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(unit)
        // Flag 0 means no double follows; 1 means a double follows, so a value of 12.5 writes 1
        // and then 12.5.
        if (value == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(value)
        }
    }

    class BillTotalCreator : Parcelable.Creator<BillTotal> {
        override fun createFromParcel(parcel: Parcel): BillTotal {
            return BillTotal(parcel.readString(), if (parcel.readInt() == 0) null else parcel.readDouble())
        }

        override fun newArray(size: Int): Array<BillTotal?> {
            return arrayOfNulls(size)
        }
    }
}
