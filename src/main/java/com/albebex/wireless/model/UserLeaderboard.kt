/*
 * A leaderboard entry holding rank and points. It is converted to JSON by
 * UserLeaderboardJsonAdapter and flattened into an Android Parcel by writing rank, points, then
 * the nested Leaderboard's own fields inline.
 */
package com.albebex.wireless.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserLeaderboard(
    val rank: Int,
    val points: Int,
    val leaderboard: Leaderboard
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match createFromParcel: two ints, then the Leaderboard, written with no
     * null marker, which relies on leaderboard being non-null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(rank)
        out.writeInt(points)
        leaderboard.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<UserLeaderboard> {
        override fun createFromParcel(parcel: Parcel): UserLeaderboard {
            return UserLeaderboard(
                parcel.readInt(),
                parcel.readInt(),
                Leaderboard.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<UserLeaderboard?> {
            return arrayOfNulls(size)
        }
    }
}
