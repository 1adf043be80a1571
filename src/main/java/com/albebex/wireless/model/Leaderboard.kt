/*
 * Carries one leaderboard's id, status, type, time strings and its leaders, deserialized from JSON
 * through a generated Moshi adapter and sent between Android components as a Parcelable.
 * writeToParcel emits the scalar fields and then a count-prefixed run of leader entries.
 * LeaderboardCreator reads the same sequence back.
 */
package com.albebex.wireless.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * Represents a Leaderboard.
 * It will include id, status, type, StartTime, EndTime, NextStartTime and Leader list of the current leaderboard.
 */
@JsonClass(generateAdapter = true)
data class Leaderboard(
    val id: String,
    val status: String,
    val type: String?,
    val startTime: String = "",
    val endTime: String = "",
    val nextStartTime: String = "",
    val leaders: List<LeaderboardItem>,
) : Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel exactly, because parcel
     * fields are positional.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(status)
        dest.writeString(type)
        dest.writeString(startTime)
        dest.writeString(endTime)
        dest.writeString(nextStartTime)
        // The size prefix tells the reader how many leader entries follow; an empty list writes 0
        // and no entries.
        dest.writeInt(leaders.size)
        leaders.forEach { it.writeToParcel(dest, flags) }
    }

    class LeaderboardCreator : Parcelable.Creator<Leaderboard> {
        /**
         * The !! assertions expect non-null strings for every field except type, which matches the
         * non-null property types of the writer.
         */
        override fun createFromParcel(parcel: Parcel): Leaderboard {
            return Leaderboard(
                id = parcel.readString()!!,
                status = parcel.readString()!!,
                type = parcel.readString(),
                startTime = parcel.readString()!!,
                endTime = parcel.readString()!!,
                nextStartTime = parcel.readString()!!,
                leaders = List(parcel.readInt()) {
                    // Each entry is rebuilt by LeaderboardItem's own creator, so that creator must
                    // consume exactly what LeaderboardItem.writeToParcel wrote, or later entries
                    // are misread.
                    LeaderboardItem.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<Leaderboard?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Leaderboard> = LeaderboardCreator()
    }
}
