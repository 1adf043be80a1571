/*
 * Defines the challenge record that Moshi turns into and out of JSON through the generated
 * adapter, and that Android passes between components as a Parcelable with hand-written
 * marshalling. writeToParcel writes the fields in declaration order, and ChallengeCreator reads
 * them back in exactly that order, feeding the constructor positionally. Each nullable Int and
 * List is preceded by an int presence flag, 0 for null and 1 for present. Nullable strings go
 * through writeString and readString directly. Adding, removing or reordering a property therefore
 * means changing the constructor, writeToParcel and createFromParcel together, or every later
 * value will be read into the wrong slot.
 */
package com.albebex.wireless.boostone.dataremote.model.cybersource

import android.os.Parcel
import android.os.Parcelable
import com.albebex.wireless.boostone.model.challenges.Link
import kotlinx.parcelize.parcelableCreator
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Challenge(
    val currentStreak: Int = 0,
    val links: List<Link>? = null,
    val rewardAmount: Int = 0,
    val spinValues: List<Int>? = null,
    val status: String = "",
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
): Parcelable{
    /**
     * Rebuilds a Challenge by reading the parcel strictly in the order writeToParcel produced it,
     * because the constructor arguments below are positional and a single misplaced read shifts
     * all later fields.
     */
    class ChallengeCreator : Parcelable.Creator<Challenge> {
        override fun newArray(size: Int): Array<Challenge?> {
            // Returns an array of nulls of the requested size, as the Parcelable.Creator contract
            // expects for arrays that are filled later.
            return Array(size) { null }
        }

        override fun createFromParcel(source: Parcel): Challenge {
            return Challenge(
                source.readInt(),
                when (source.readInt()) {
                    // Flag 0 means the list was null; otherwise the next int is the element count
                    // and each Link is read with its parcelize creator, so flag 1 and count 2 read
                    // two Links.
                    0 -> null
                    else -> MutableList(source.readInt()) {
                        parcelableCreator<Link>().createFromParcel(source)
                    }
                },
                    source.readInt(),
                when (source.readInt()) {
                    // Same flag-then-count layout as links, but the elements are plain ints; for
                    // example 1, 2, 5, 10 becomes the list [5, 10].
                    0 -> null
                    else -> MutableList(source.readInt()) {
                        source.readInt()
                    }
                },
                source.readString()!!,
                source.readString(),
                    source.readInt(),
                when (source.readInt()) {
                    // A nullable Int is read as a presence flag followed by the value only when
                    // the flag is nonzero, so 0 consumes one int and 1, 7 consumes two and yields
                    // 7.
                    0 -> null
                    else -> source.readInt()
                },
                source.readString()!!,
                when (source.readInt()) {
                    0 -> null
                    else -> source.readInt()
                },
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                when (source.readInt()) {
                    0 -> null
                    else -> source.readInt()
                },
                source.readString(),
                source.readString(),
                when (source.readInt()) {
                    0 -> null
                    else -> source.readInt()
                },
                when (source.readInt()) {
                    0 -> null
                    else -> source.readInt()
                },
                when (source.readInt()) {
                    0 -> null
                    else -> source.readInt()
                },
            )
        }
    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<Challenge> = ChallengeCreator()
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the contract that createFromParcel depends on, so keep the two in
     * step.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(currentStreak)
        // A null list writes only the 0 flag; otherwise it writes 1, then the size, then each
        // element.
        if(links == null){
            dest.writeInt(0)
        }else {
            dest.writeInt(1)
            dest.writeInt(links.size)
            for (i in links) {
                // Each Link writes itself, and the creator reads it back with
                // parcelableCreator<Link>, so the Link format must round-trip through both.
                i.writeToParcel(dest, flags)
            }
        }
        dest.writeInt(rewardAmount)
        if(spinValues == null){
            dest.writeInt(0)
        }else {
            dest.writeInt(1)
            dest.writeInt(spinValues.size)
            for (i in spinValues) {
                dest.writeInt(i)
            }
        }
        // status and type are non-null, and the reader uses !! on them; the nullable strings rely
        // on writeString and readString carrying null.
        dest.writeString(status)
        dest.writeString(leaderboardStatus)
        dest.writeInt(streakRewardAmount)
        // Each nullable Int writes 0 alone when null, or 1 followed by the value when present.
        if(targetStreak == null){
            dest.writeInt(0)
        }else {
            dest.writeInt(1)
            dest.writeInt(targetStreak)
        }
        dest.writeString(type)
        if(rank == null){
            dest.writeInt(0)
        }else {
            dest.writeInt(1)
            dest.writeInt(rank)
        }
        dest.writeString(startTime)
        dest.writeString(endTime)
        dest.writeString(nextStartTime)
        dest.writeString(nextAvailable)
        if(totalLines == null){
            dest.writeInt(0)
        }else {
            dest.writeInt(1)
            dest.writeInt(totalLines)
        }
        dest.writeString(lastRewardedAt)
        dest.writeString(name)
        if(minimumPaymentAmount == null){
            dest.writeInt(0)
        }else {
            dest.writeInt(1)
            dest.writeInt(minimumPaymentAmount)
        }
        if(timesCompleted == null){
            dest.writeInt(0)
        }else {
            dest.writeInt(1)
            dest.writeInt(timesCompleted)
        }
        if(maxCompleted == null){
            dest.writeInt(0)
        }else {
            dest.writeInt(1)
            dest.writeInt(maxCompleted)
        }
    }
}
