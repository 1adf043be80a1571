/*
 * Wraps one optional Current and moves it through a Parcel as an int flag. When the flag is 1,
 * Current's own fields follow inline.
 */
package com.albebex.wireless.myaccountfoundation.model

import android.os.Parcel
import android.os.Parcelable

data class Usage(
    val current: Current?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (current == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            current.writeToParcel(out, flags)
        }
    }

    class UsageParcelCreator : Parcelable.Creator<Usage> {
        override fun createFromParcel(parcel: Parcel): Usage {
            return Usage(
                current = if (parcel.readInt() == 0) {
                    null
                } else {
                    Current.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<Usage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Usage> = UsageParcelCreator()
    }
}
