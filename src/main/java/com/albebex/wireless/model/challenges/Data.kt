/*
 * Wraps a list of challenges and parcels it as a count followed by each Challenge written inline.
 * writeToParcel passes the list to writeTypedList, and the private constructor, reached through
 * CREATOR, reads that count and rebuilds that many Challenge objects with the parcelize creator.
 */
package com.albebex.wireless.model.challenges

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class Data(
        val challenges: List<Challenge>
):Parcelable {


        /**
         * An empty list is written as a single zero count and reads back as an empty list.
         */
        private constructor(parcel: Parcel) : this(
                mutableListOf<Challenge>().apply { repeat(parcel.readInt()) { add(parcelableCreator<Challenge>().createFromParcel(parcel)) } }
        ){

        }

        override fun describeContents(): Int {
                return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                writeTypedList(challenges, parcel, flags)

        }

        // Writes the list size followed by each element
        private fun writeTypedList(list: List<Parcelable>, parcel: Parcel, flags: Int) {
                parcel.writeInt(list.size)
                list.forEach { it.writeToParcel(parcel, flags) }
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Data> = object : Parcelable.Creator<Data> {
                        override fun createFromParcel(parcel: Parcel): Data {
                                return Data(parcel)
                        }

                        // Returns an array of nulls of the given size.
                        override fun newArray(size: Int): Array<Data?> {
                                return arrayOfNulls(size)
                        }
                }

        }
}
