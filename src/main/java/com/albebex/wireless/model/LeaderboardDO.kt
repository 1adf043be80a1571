/*
 * Carries one leaderboard's id, status, type, time strings and leader entries between Android
 * components by flattening them into a Parcel. writeToParcel emits the six strings, then a count,
 * then each LeaderboardItem in turn. LeaderboardCreator rebuilds the object by reading the same
 * values in the same order, so both sides must change together.
 */
package com.albebex.wireless.model

import android.os.Parcel
import android.os.Parcelable

data class LeaderboardDO(
    val id: String,
    val status: String,
    val type: String,
    val startTime: String,
    val endTime: String,
    val nextStartTime: String,
    val leaders: List<LeaderboardItem>
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(status)
        out.writeString(type)
        out.writeString(startTime)
        out.writeString(endTime)
        out.writeString(nextStartTime)
        // The count tells the reader how many items follow; an empty list writes only 0, and the
        // reader then adds nothing.
        out.writeInt(leaders.size)
        for(leaderboardItem in leaders) {
            leaderboardItem.writeToParcel(out, flags)
        }
    }

    class LeaderboardCreator : Parcelable.Creator<LeaderboardDO> {
        override fun newArray(size: Int) = arrayOfNulls<LeaderboardDO>(size)

        override fun createFromParcel(parcel: Parcel): LeaderboardDO {
            // The !! matches the non-null properties: the writer never stores null here, so a null
            // read throws NullPointerException.
            val id = parcel.readString()!!
            val status = parcel.readString()!!
            val type = parcel.readString()!!
            val startTime = parcel.readString()!!
            val endTime = parcel.readString()!!
            val nextStartTime = parcel.readString()!!
            val leaders = mutableListOf<LeaderboardItem>()
            repeat(parcel.readInt()) {
                leaders.add(LeaderboardItem.CREATOR.createFromParcel(parcel))
            }
            return LeaderboardDO(id, status, type, startTime, endTime, nextStartTime, leaders)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LeaderboardDO> = LeaderboardCreator()
    }
}
