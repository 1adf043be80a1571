/*
 * A street address with a required role and zip that Moshi can serialize to JSON and Android can
 * pass between components as a Parcelable.
 */
package com.albebex.wireless.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Address(
    var role: String,
    var line1: String?,
    var line2: String?,
    var city: String?,
    var state: String?,
    var zip: String,
    var id: String?) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Address> {
            // Reads strings in exactly the order writeToParcel writes them, and asserts that role
            // and zip are non-null to match their types.
            override fun createFromParcel(parcel: Parcel) =
                Address(parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString())

            override fun newArray(size: Int): Array<Address?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // Compares all fields except id
    fun isTheSame(other: Address): Boolean {
        // Unlike the data-class equals, which includes id, this treats addresses that differ only
        // in id as the same.
        return role == other.role
            && line1 == other.line1
            && line2 == other.line2
            && city == other.city
            && state == other.state
            && zip == other.zip
    }

    /**
     * This order must match the reads in createFromParcel, or values land in the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(role)
        parcel.writeString(line1)
        parcel.writeString(line2)
        parcel.writeString(city)
        parcel.writeString(state)
        parcel.writeString(zip)
        parcel.writeString(id)
    }
}
