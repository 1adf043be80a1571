/*
 * Describes a challenge with streak, reward, timing and completion fields; Moshi parses it from
 * JSON, and it travels between Android components as a Parcelable. writeToParcel and
 * createFromParcel must handle the same fields in the same order with the same encoding, so any
 * new field needs matching positions in both. Lists and nullable Ints carry a 0/1 presence int
 * before their value, and lists also carry their size. Strings are written directly, because
 * Parcel's writeString and readString handle null themselves.
 */
package com.albebex.wireless.boostone.model.challenges

import com.squareup.moshi.JsonClass

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class Challenge(
        val currentStreak: Int = 0,
        val links: List<Link>? = null,
        val rewardAmount: Int = 0,
        val spinValues: List<Int>? = null,
        var status: String = "",
        val leaderboardStatus: String? = null,
        val streakRewardAmount: Int = 0,
        val targetStreak: Int? = null,
        val type: String = "",
        val rank: Int? = null,
        val startTime: String? = null,
        val endTime: String? = null,
        val nextStartTime: String? = null,
        val nextAvailable: String? = null,
        val totalLines: Int? = null,
        val lastRewardedAt: String? = null,
        val name: String? = null,
        val minimumPaymentAmount: Int? = null,
        val timesCompleted: Int? = null,
        val maxCompleted: Int? = null
) : Parcelable {

    // Nullable values are written with a leading 0/1 presence flag.
    override fun writeToParcel(outParcel: Parcel, flags: Int) {
        outParcel.writeInt(currentStreak)
        if (links == null) outParcel.writeInt(0) else {
            outParcel.writeInt(1)
            // Each Link writes itself after the count, and the reader rebuilds it through
            // parcelableCreator for Link.
            links!!.apply {
                outParcel.writeInt(size)
                forEach { it.writeToParcel(outParcel, flags) }
            }
        }
        outParcel.writeInt(rewardAmount)
        // For example, spinValues [5, 10] is written as 1, 2, 5, 10, while null is written as the
        // single int 0.
        if (spinValues == null) outParcel.writeInt(0) else {
            outParcel.writeInt(1)
            spinValues!!.apply {
                outParcel.writeInt(size)
                forEach { outParcel.writeInt(it) }
            }
        }
        // status and type are non-null, so createFromParcel reads them back with !!; the other
        // strings may be null.
        outParcel.writeString(status)
        outParcel.writeString(leaderboardStatus)
        outParcel.writeInt(streakRewardAmount)
        // For example, targetStreak 7 writes 1 then 7, while null writes only 0, which tells the
        // reader whether a second int follows.
        if (targetStreak == null) outParcel.writeInt(0) else {
            outParcel.writeInt(1)
            outParcel.writeInt(targetStreak!!)
        }
        outParcel.writeString(type)
        if (rank == null) outParcel.writeInt(0) else {
            outParcel.writeInt(1)
            outParcel.writeInt(rank!!)
        }
        outParcel.writeString(startTime)
        outParcel.writeString(endTime)
        outParcel.writeString(nextStartTime)
        outParcel.writeString(nextAvailable)
        if (totalLines == null) outParcel.writeInt(0) else {
            outParcel.writeInt(1)
            outParcel.writeInt(totalLines!!)
        }
        outParcel.writeString(lastRewardedAt)
        outParcel.writeString(name)
        if (minimumPaymentAmount == null) outParcel.writeInt(0) else {
            outParcel.writeInt(1)
            outParcel.writeInt(minimumPaymentAmount!!)
        }
        if (timesCompleted == null) outParcel.writeInt(0) else {
            outParcel.writeInt(1)
            outParcel.writeInt(timesCompleted!!)
        }
        if (maxCompleted == null) outParcel.writeInt(0) else {
            outParcel.writeInt(1)
            outParcel.writeInt(maxCompleted!!)
        }
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * The companion is named CREATOR so the Android Parcelable framework finds it as the class's
     * static creator.
     */
    companion object CREATOR : Parcelable.Creator<Challenge> {
        override fun createFromParcel(parcel: Parcel): Challenge {
            // Named arguments are evaluated in the order they are written here, which must match
            // writeToParcel; a single out-of-place read misaligns every field after it.
            return Challenge(
                    currentStreak = parcel.readInt(),
                    links = if (parcel.readInt() == 0) null else ArrayList<Link>().apply {
                        repeat(parcel.readInt()) { add(parcelableCreator<Link>().createFromParcel(parcel)) }
                    },
                    rewardAmount = parcel.readInt(),
                    spinValues = if (parcel.readInt() == 0) null else ArrayList<Int>().apply {
                        repeat(parcel.readInt()) { add(parcel.readInt()) }
                    },
                    status = parcel.readString()!!,
                    leaderboardStatus = parcel.readString(),
                    streakRewardAmount = parcel.readInt(),
                    targetStreak = if (parcel.readInt() == 0) null else parcel.readInt(),
                    type = parcel.readString()!!,
                    rank = if (parcel.readInt() == 0) null else parcel.readInt(),
                    startTime = parcel.readString(),
                    endTime = parcel.readString(),
                    nextStartTime = parcel.readString(),
                    nextAvailable = parcel.readString(),
                    totalLines = if (parcel.readInt() == 0) null else parcel.readInt(),
                    lastRewardedAt = parcel.readString(),
                    name = parcel.readString(),
                    minimumPaymentAmount = if (parcel.readInt() == 0) null else parcel.readInt(),
                    timesCompleted = if (parcel.readInt() == 0) null else parcel.readInt(),
                    maxCompleted = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        /**
         * The framework uses this to allocate arrays of this type, and every entry starts as null.
         */
        override fun newArray(size: Int): Array<Challenge?> {
            return arrayOfNulls(size)
        }
    }
}
