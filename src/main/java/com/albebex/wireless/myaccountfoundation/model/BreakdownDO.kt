/*
 * Parcels a usage breakdown in which every field may be null. Strings pass straight through
 * writeString and readString. Remaining, Total and UsedData each get an int marker: 0 when absent,
 * or 1 followed by the object's own parcel form. Reader and writer must keep the same field order.
 */
package com.albebex.wireless.myaccountfoundation.model

import android.os.Parcel
import android.os.Parcelable

data class BreakdownDO(
    val endsOn: String?,
    val remaining: Remaining?,
    val source: String?,
    val sourceType: String?,
    val total: Total?,
    val usageType: String?,
    val used: UsedData?
) : Parcelable {
    /**
     * Arguments are evaluated left to right, so these marker reads line up with the markers
     * writeToParcel emits for remaining, total and used.
     */
    private constructor(parcel: Parcel) : this(
       parcel.readString(),
        if (parcel.readInt() == 0) null else Remaining.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Total.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else UsedData.CREATOR.createFromParcel(parcel)
    )

    override fun describeContents()= 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(endsOn)

        if (remaining == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            remaining.writeToParcel(dest, flags)
        }

        dest.writeString(source)
        dest.writeString(sourceType)


        if (total == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            total.writeToParcel(dest, flags)
        }

        dest.writeString(usageType)

        if (used == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            used.writeToParcel(dest, flags)
        }
    }

    class BreakdownDOCreator : Parcelable.Creator<BreakdownDO> {
        override fun createFromParcel(parcel: Parcel) = BreakdownDO(parcel)
        /**
         * Returns an array of nulls of the requested size, as Parcelable.Creator requires for
         * arrays.
         */
        override fun newArray(size: Int) = arrayOfNulls<BreakdownDO?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BreakdownDO> = BreakdownDOCreator()
    }
}
