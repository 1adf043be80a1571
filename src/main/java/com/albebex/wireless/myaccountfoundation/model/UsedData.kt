/*
 * Holds an optional Double value and a unit string and parcels the value first, which is the
 * reverse of Total's order. Its writer and reader therefore must stay in step with each other, not
 * with Total.
 */
package com.albebex.wireless.myaccountfoundation.model

import android.os.Parcel
import android.os.Parcelable

data class UsedData(
    val value: Double?,
    val unit: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (value == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(value)
        }
        out.writeString(unit)
    }

    class UsedDataParcelCreator : Parcelable.Creator<UsedData> {
        override fun createFromParcel(parcel: Parcel): UsedData {
            return UsedData(
                value = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readDouble()
                },
                unit = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UsedData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UsedData> = UsedDataParcelCreator()
    }
}
