/*
 * Holds an active flag, text fields and an optional Price, and parcels them field by field in
 * declaration order. The nullable Boolean and the nested Price each get a 0 or 1 presence int
 * ahead of their data, while strings are written directly. ValueAddedServiceParcelCreator reads
 * back the same sequence.
 */
package com.albebex.wireless.myaccountfoundation.model

import android.os.Parcel
import android.os.Parcelable

data class ValueAddedService(
    val active: Boolean?,
    val description: String?,
    val id: String?,
    val name: String?,
    val price: Price?,
    val type: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (active == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // A present active costs two ints: the presence flag, then 1 for true or 0 for false.
            // A null writes a single 0.
            out.writeInt(if (active) 1 else 0)
        }
        out.writeString(description)
        out.writeString(id)
        out.writeString(name)
        if (price == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            price.writeToParcel(out, flags)
        }
        out.writeString(type)
    }

    class ValueAddedServiceParcelCreator : Parcelable.Creator<ValueAddedService> {
        override fun createFromParcel(parcel: Parcel): ValueAddedService {
            return ValueAddedService(
                active = if (parcel.readInt() == 0) {
                    null
                } else {
                    // Any nonzero second int reads as true, so a true active written as 1 comes
                    // back true.
                    parcel.readInt() != 0
                },
                description = parcel.readString(),
                id = parcel.readString(),
                name = parcel.readString(),
                price = if (parcel.readInt() == 0) {
                    null
                } else {
                    Price.CREATOR.createFromParcel(parcel)
                },
                type = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ValueAddedService?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ValueAddedService> = ValueAddedServiceParcelCreator()
    }
}
