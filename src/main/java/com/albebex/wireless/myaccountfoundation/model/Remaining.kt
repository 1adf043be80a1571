/*
 * Parcels a remaining quantity as an optional unit string and an optional double value.
 */
package com.albebex.wireless.myaccountfoundation.model

import android.os.Parcel
import android.os.Parcelable

data class Remaining(
    val unit: String?,
    val value: Double?
) :Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.unit)
        // A primitive double has no null form in a Parcel, so a 0/1 flag precedes it. For example,
        // 2.5 writes 1 then 2.5, while null writes only 0 and the reader skips readDouble.
        if(this.value == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeDouble(this.value)
        }
    }
    class RemainingCreator : Parcelable.Creator<Remaining> {
        override fun createFromParcel(parcel: Parcel): Remaining {
            return Remaining(
            unit = parcel.readString(),
            value = if(parcel.readInt() == 0) null else parcel.readDouble()
        )
        }

        override fun newArray(size: Int): Array<Remaining?> {
           return arrayOfNulls(size);
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Remaining> = RemainingCreator()
    }
}
