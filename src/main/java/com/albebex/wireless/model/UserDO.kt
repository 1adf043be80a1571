/*
 * Parcels a user record made of an optional id and profile, four optional lists and one required
 * leaderboards list. writeToParcel writes each part in a fixed order and hands every nested object
 * to its own writeToParcel. UserCreator reads the same sequence back through each type's creator.
 * Any change to one side's order or markers must be mirrored on the other, or later fields will be
 * read from the wrong offsets.
 */
package com.albebex.wireless.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.albebex.wireless.model.challenges.Challenge
import com.albebex.wireless.model.challenges.Link

data class UserDO(
    val id: String?,
    val profile: BoostProfileDO?,
    val challenges: List<Challenge>?,
    val badges: List<BadgeDO>?,
    val alerts: List<AlertDO>?,
    val leaderboards: List<UserLeaderboardDO>,
    val links: List<Link>?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        // The profile uses the same 0/1 presence marker as the lists; when the marker is 0, no
        // profile bytes follow.
        if (profile == null){
            out.writeInt(0)
        } else {
            out.writeInt(1)
            profile.writeToParcel(out, flags)
        }
        // nullable lists: presence flag, then size and items
        if (challenges == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(challenges.size)
            for (c in challenges) {
                c.writeToParcel(out, flags)
            }
        }
        if (badges == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(badges.size)
            for (b in badges) {
                b.writeToParcel(out, flags)
            }
        }
        if (alerts == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(alerts.size)
            for(a in alerts) {
                a.writeToParcel(out, flags)
            }
        }
        // leaderboards is non-null, so it has no presence marker, only the size and then the
        // items; an empty list writes only 0.
        out.writeInt(leaderboards.size)
        for(l in leaderboards) {
            l.writeToParcel(out, flags)
        }
        if (links == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(links.size)
            for(a in links) {
                a.writeToParcel(out, flags)
            }
        }
    }

    class UserCreator : Parcelable.Creator<UserDO> {
        override fun newArray(size: Int) = arrayOfNulls<UserDO>(size)

        override fun createFromParcel(parcel: Parcel): UserDO {
            val id = parcel.readString()
            // Reads must run in write order: the profile marker first, then challenges, badges,
            // alerts, leaderboards and links.
            val profile: BoostProfileDO? = if (parcel.readInt() == 0) {
                null
            } else {
                BoostProfileDO.CREATOR.createFromParcel(parcel)
            }
            // A marker of 0 gives null, while a marker of 1 with size 0 gives an empty list, so
            // null and empty stay distinct across the round trip.
            val challenges: MutableList<Challenge>? = if (parcel.readInt() != 0) {
                val result = mutableListOf<Challenge>()
                repeat(parcel.readInt()) {
                    // Challenge is read through the creator returned by kotlinx.parcelize's
                    // parcelableCreator, while the other types are read through their CREATOR
                    // fields.
                    result.add(parcelableCreator<Challenge>().createFromParcel(parcel))
                }
                result
            } else null
            val badges: MutableList<BadgeDO>? = if (parcel.readInt() != 0) {
                val result = mutableListOf<BadgeDO>()
                repeat(parcel.readInt()) {
                    result.add(BadgeDO.CREATOR.createFromParcel(parcel))
                }
                result
            } else null

            val alerts: MutableList<AlertDO>? = if (parcel.readInt() != 0) {
                val result = mutableListOf<AlertDO>()
                repeat(parcel.readInt()) {
                    result.add(AlertDO.CREATOR.createFromParcel(parcel))
                }
                result
            } else null

            val leaderboards = mutableListOf<UserLeaderboardDO>()
            // No marker is read here, matching the writer, which puts only the size before the
            // leaderboard items.
            repeat(parcel.readInt()) {
                leaderboards.add(UserLeaderboardDO.CREATOR.createFromParcel(parcel))
            }

            val links: MutableList<Link>? = if (parcel.readInt() != 0) {
                val result = mutableListOf<Link>()
                repeat(parcel.readInt()) {
                    result.add(Link.CREATOR.createFromParcel(parcel))
                }
                result
            } else null

            // The mutable lists built above are passed in as the read-only List properties.
            return UserDO(id, profile, challenges, badges, alerts, leaderboards, links)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<UserDO> = UserCreator()
    }
}
