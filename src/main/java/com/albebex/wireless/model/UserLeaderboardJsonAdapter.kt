/*
 * Converts UserLeaderboard to and from a JSON object whose rank, points and leaderboard keys are
 * all required. Reading keeps each value in a nullable local so it can tell an explicit JSON null,
 * which is rejected as soon as it is read, from a key that never appears, which is rejected after
 * the object closes. Writing emits the three keys in a fixed order.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserLeaderboardJsonAdapter(moshi: Moshi) : JsonAdapter<UserLeaderboard>() {
  private val options: JsonReader.Options = JsonReader.Options.of("rank", "points", "leaderboard")

  /**
   * Int::class.javaPrimitiveType asks Moshi for the primitive int adapter, which rank and points
   * share.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "rank")

  private val leaderboardAdapter: JsonAdapter<Leaderboard> = moshi.adapter(Leaderboard::class.java,
      emptySet(), "leaderboard")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("UserLeaderboard").append(')') }

  override fun fromJson(reader: JsonReader): UserLeaderboard {
    reader.beginObject()
    // A null local means the key has not been seen yet; for example {"rank":3,"points":10} ends
    // with leaderboard still null and fails with missingProperty for leaderboard.
    var rank: Int? = null
    var points: Int? = null
    var leaderboard: Leaderboard? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          rank = intAdapter.fromJson(reader)
          // An explicit null is refused here so that it is not mistaken later for an absent key.
          if (rank == null) {
            throw Util.unexpectedNull("rank", "rank", reader)
          }
        }
        1 -> {
          points = intAdapter.fromJson(reader)
          if (points == null) {
            throw Util.unexpectedNull("points", "points", reader)
          }
        }
        2 -> {
          leaderboard = leaderboardAdapter.fromJson(reader)
          if (leaderboard == null) {
            throw Util.unexpectedNull("leaderboard", "leaderboard", reader)
          }
        }
      }
    }
    reader.endObject()
    return UserLeaderboard(
        rank = rank ?: throw Util.missingProperty("rank", "rank", reader),
        points = points ?: throw Util.missingProperty("points", "points", reader),
        leaderboard = leaderboard ?: throw Util.missingProperty("leaderboard", "leaderboard",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UserLeaderboard?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rank")
    intAdapter.toJson(writer, value.rank)
    writer.name("points")
    intAdapter.toJson(writer, value.points)
    writer.name("leaderboard")
    leaderboardAdapter.toJson(writer, value.leaderboard)
    writer.endObject()
  }
}
