/*
 * Bundles optional cycle, data, talk and text parts so they can pass through a Parcel. Each part
 * is written as an int flag, 1 if present and 0 if null, followed by that part's own fields.
 * createFromParcel reads the flags and parts in that same order.
 */
package com.albebex.wireless.myaccountfoundation.model

import android.os.Parcel
import android.os.Parcelable

data class Current(
    val cycle: Cycle?,
    val data: Data?,
    val talk: Talk?,
    val text: Text?
): Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Current> {
            override fun createFromParcel(parcel: Parcel): Current {
                return Current(
                    cycle = if (parcel.readInt() != 0) Cycle.CREATOR.createFromParcel(parcel) else null,
                    data = if (parcel.readInt() != 0) Data.CREATOR.createFromParcel(parcel) else null,
                    talk = if (parcel.readInt() != 0) Talk.CREATOR.createFromParcel(parcel) else null,
                    text = if (parcel.readInt() != 0) Text.CREATOR.createFromParcel(parcel) else null
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Current>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        cycle?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        data?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        talk?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        text?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }
}
