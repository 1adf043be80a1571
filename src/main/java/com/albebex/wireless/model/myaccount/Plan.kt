/*
 * Holds a plan's name, optional price and optional list of lines, and round-trips them through a
 * Parcel by handing each nested Price and Line to its own writer and CREATOR. Every nullable part
 * is preceded by an int presence flag, so reading and writing must keep the same order.
 */
package com.albebex.wireless.model.myaccount

import android.os.Parcel
import android.os.Parcelable

data class Plan(
    val name: String,
    val price: Price?,
    val lines: List<Line>?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Plan> = object : Parcelable.Creator<Plan> {
            override fun createFromParcel(parcel: Parcel): Plan {
                val name = parcel.readString()
                // A 0 flag means no Price fields follow, so nothing more is read for it.
                val price = if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel)
                var lines: ArrayList<Line>? = null
                // Presence flag, then element count, then the elements themselves
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    lines = ArrayList(size)
                    for (i in 0 until size) {
                        lines.add(Line.CREATOR.createFromParcel(parcel))
                    }
                }
                // name!! throws if the parcel held null where the name was written.
                return Plan(name!!, price, lines)
            }

            override fun newArray(size: Int): Array<Plan?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        if (price == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            price.writeToParcel(dest, flags)
        }
        if (lines == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count lets createFromParcel size the list; two lines write 1, 2, then each
            // Line's fields.
            dest.writeInt(lines.size)
            lines.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }
}
