/*
 * Holds a name, rank, points and imagePath, with a generated Moshi adapter and Parcelable support.
 */
package com.albebex.wireless.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LeaderboardItem(
        val name: String,
        val rank: Int,
        val points: Int,
        val imagePath: String
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Writes fields in declaration order, two strings around two ints, and a reader must consume
     * them in that order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeInt(rank)
        dest.writeInt(points)
        dest.writeString(imagePath)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LeaderboardItem> = LeaderboardItemCreator()
    }
}
