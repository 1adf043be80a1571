/*
 * Holds an optional latitude and longitude, deserialized from JSON through a generated Moshi
 * adapter and passed between Android components as a Parcelable. Each coordinate is written as a
 * presence flag followed by its value, and GeoPointCreator reads them back in the same order.
 */
package com.albebex.wireless.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * Represents a Geopoint coordinate.
 * It will include latitude and longitude of the coordinate
 */
@JsonClass(generateAdapter = true)
data class GeoPoint(
    var latitude: Double?,
    var longitude: Double?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each coordinate is written as an int flag (0 = null, 1 = present) followed by the double
     * only when present, so latitude 1.5 with a null longitude writes 1, 1.5, 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (latitude == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(latitude!!)
        }

        if (longitude == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(longitude!!)
        }
    }

    class GeoPointCreator : Parcelable.Creator<GeoPoint> {
        override fun createFromParcel(parcel: Parcel): GeoPoint {
            // The arguments are evaluated in order, latitude first, to match the write order; the
            // two flag tests are inverted but equivalent.
            return GeoPoint(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() != 0) parcel.readDouble() else null,
            )
        }

        override fun newArray(size: Int): Array<GeoPoint?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<GeoPoint> = GeoPointCreator()
    }
}
