/*
 * A badge carried through a Parcel. writeToParcel writes the nine fields in a fixed order, and
 * BadgeCreator reads them back in that same order, so the two must always change together.
 */
package com.albebex.wireless.model

import android.os.Parcel
import android.os.Parcelable

data class BadgeDO(
    val badgeId: Int,
    val type: String,
    val badgeType: String,
    val description: String,
    val unlocked: Boolean,
    val currentCount: Int,
    val totalNeededCount: Int,
    val awardedDate: String?,
    val awardedPoints: Int?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(badgeId)
        out.writeString(type)
        out.writeString(badgeType)
        out.writeString(description)
        // The Boolean is stored as 1 or 0; the reader treats any non-zero value as true.
        out.writeInt(if (unlocked) 1 else 0)
        out.writeInt(currentCount)
        out.writeInt(totalNeededCount)
        out.writeString(awardedDate)
        // A nullable int gets a presence flag first: null writes only 0, while 42 writes 1 and
        // then 42. The reader reads the value only after a non-zero flag.
        if (awardedPoints == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(awardedPoints)
        }
    }

    class BadgeCreator : Parcelable.Creator<BadgeDO> {
        override fun newArray(size: Int) = arrayOfNulls<BadgeDO>(size)

        override fun createFromParcel(parcel: Parcel): BadgeDO =
            BadgeDO(
                badgeId = parcel.readInt(),
                type = parcel.readString()!!,
                badgeType = parcel.readString()!!,
                description = parcel.readString()!!,
                unlocked = parcel.readInt() != 0,
                currentCount = parcel.readInt(),
                totalNeededCount = parcel.readInt(),
                awardedDate = parcel.readString(),
                awardedPoints = if (parcel.readInt() == 0) null else parcel.readInt()
            )
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<BadgeDO> = BadgeCreator()
    }
}
