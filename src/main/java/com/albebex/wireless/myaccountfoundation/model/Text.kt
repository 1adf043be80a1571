/*
 * Holds end, remaining, total, type and used values and flattens them into an Android Parcel and
 * back. writeToParcel writes the fields in declaration order and puts an int flag before each
 * nested object so that null can be told apart from a present object. Each nested object writes
 * its own fields inline into the same parcel. TextParcelCreator reads the same sequence back, so
 * its read order must match the write order exactly, or every later field is read from the wrong
 * position.
 */
package com.albebex.wireless.myaccountfoundation.model

import android.os.Parcel
import android.os.Parcelable

data class Text(
    val endsOn: String?,
    val remaining: Remaining?,
    val total: Total?,
    val type: String?,
    val used: UsedData?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(endsOn)
        // A 0 flag alone marks a null remaining. A 1 flag is followed by the nested fields, which
        // createFromParcel reads back through Remaining.CREATOR.
        if (remaining == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            remaining.writeToParcel(out, flags)
        }
        if (total == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            total.writeToParcel(out, flags)
        }
        out.writeString(type)
        if (used == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            used.writeToParcel(out, flags)
        }
    }

    class TextParcelCreator : Parcelable.Creator<Text> {
        override fun createFromParcel(parcel: Parcel): Text {
            // Each readInt consumes a presence flag written by writeToParcel. For example, a Text
            // with only total set reads as string, 0, 1 plus the Total fields, string, 0.
            return Text(
                endsOn = parcel.readString(),
                remaining = if (parcel.readInt() == 0) {
                    null
                } else {
                    Remaining.CREATOR.createFromParcel(parcel)
                },
                total = if (parcel.readInt() == 0) {
                    null
                } else {
                    Total.CREATOR.createFromParcel(parcel)
                },
                type = parcel.readString(),
                used = if (parcel.readInt() == 0) {
                    null
                } else {
                    UsedData.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<Text?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Text> = TextParcelCreator()
    }
}
