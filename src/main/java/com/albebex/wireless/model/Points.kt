/*
 * Moshi-serialized record of an app user's point total, with an internal id defaulting to 0 and a
 * timestamp defaulting to the current clock time.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Points (
    val _internalId: Int = 0,
    val appuserid: String,
    val totalpoints: Int,
    val timestamp: Long = System.currentTimeMillis()
)
{
    // Equality ignores _internalId and timestamp
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Points

        if (appuserid != other.appuserid) return false
        if (totalpoints != other.totalpoints) return false
        return true
    }

    /**
     * Hashes only appuserid and totalpoints, matching equals, so copies that differ only in id or
     * timestamp land in the same hash bucket.
     */
    override fun hashCode(): Int {
        var result = appuserid.hashCode()
        result = 31 * result + totalpoints.hashCode()
        return result
    }
}
