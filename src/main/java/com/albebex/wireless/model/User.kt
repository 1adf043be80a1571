package com.albebex.wireless.model

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.albebex.wireless.model.challenges.Challenge
import com.albebex.wireless.model.challenges.Link
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * A user in the system.
 * @property profile Profile information for this user, if any.
 * @property challenges List of [Challenge] belonging to this user.
 * @property links List of [Link] belonging to this user, if any.
 */
@JsonClass(generateAdapter = true)
@Entity
@Parcelize
data class User(
        @PrimaryKey(autoGenerate = true)
        val _internalId: Int = 0,

        val id: String,
        val profile: BoostProfile?,
        val challenges: List<Challenge>,
        val links: List<Link>?,

        // SQLite has no actual DateTime type. This value will be a
        // milliseconds since the Unix epoch value.
        val timestamp: Long = System.currentTimeMillis(),
        /** The leaderboards (Boost Battles) the user takes part in, with the user's rank and points in each. */
        val leaderboards: List<UserLeaderboard>? = null
                           ) : Parcelable {

  /**
   * Equality ignores _internalId, so a saved row and an unsaved copy with the default 0 can still
   * compare equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as User

    if (id != other.id) return false
    if (profile != other.profile) return false
    if (challenges != other.challenges) return false
    if (links != other.links) return false
    if (leaderboards != other.leaderboards) return false

    // Give this user record a useful life of 60 seconds.

    if ((timestamp + 60000) <= other.timestamp) return false

    // Reached only when other is less than 60000 ms newer: timestamps 1000 and 60999 match, 1000
    // and 61000 do not. An older other always passes this check.
    return true
  }

  /**
   * Hashes only id, profile and challenges, which equals also requires to match, so equal users
   * always share a hash.
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + (profile?.hashCode() ?: 0)
    result = 31 * result + challenges.hashCode()
    return result
  }

}
