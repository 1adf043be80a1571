/*
 * Carries a user's rank and points together with a LeaderboardDO, and moves them through an
 * Android Parcel by hand. writeToParcel writes rank, then points, then the leaderboard, and the
 * private Parcel constructor, reached through CREATOR, reads them back in that same order, so both
 * sides must change together.
 */
package com.albebex.wireless.model

import android.os.Parcel
import android.os.Parcelable

data class UserLeaderboardDO(
        val rank: Int,
        val points: Int,
        val leaderboard: LeaderboardDO
): Parcelable {



        private constructor(parcel: Parcel) : this(
                parcel.readInt(),
                parcel.readInt(),
        LeaderboardDO.CREATOR.createFromParcel(parcel)){

        }




        override fun describeContents(): Int {
                return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {

                parcel.writeInt(rank)
                parcel.writeInt(points)
                // The leaderboard is written inline with no null marker or type tag, which matches
                // the direct LeaderboardDO.CREATOR read in the constructor.
                leaderboard.writeToParcel(parcel, flags)
        }


        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<UserLeaderboardDO> = object : Parcelable.Creator<UserLeaderboardDO> {
                        override fun createFromParcel(parcel: Parcel): UserLeaderboardDO {
                                return UserLeaderboardDO(parcel)
                        }

                        override fun newArray(size: Int): Array<UserLeaderboardDO?> {
                                return arrayOfNulls(size)
                        }
                }

        }
}
