/*
 * Converts a User to and from a JSON object with seven keys, handing each value to a per-type
 * adapter taken from the supplied Moshi instance. fromJson collects keys in any order into locals.
 * It then calls either the plain User constructor or a reflectively found one that takes a mask of
 * absent defaulted values. That reflective constructor is cached in constructorRef and shared
 * across calls.
 */
package com.albebex.wireless.model

import com.albebex.wireless.model.challenges.Challenge
import com.albebex.wireless.model.challenges.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserJsonAdapter(
        moshi: Moshi
                      ) : JsonAdapter<User>() {
  /**
   * selectName returns an index into this list, and the when branches in fromJson are numbered to
   * match, so the order must not change.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_internalId", "id", "profile", "challenges",
      "links", "timestamp", "leaderboards")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "_internalId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableBoostProfileAdapter: JsonAdapter<BoostProfile?> = moshi.adapter(BoostProfile::class.java, emptySet(), "profile")

  private val listOfChallengeAdapter: JsonAdapter<List<Challenge>> = moshi.adapter(Types.newParameterizedType(List::class.java, Challenge::class.java), emptySet(), "challenges")

  private val nullableListOfLinkAdapter: JsonAdapter<List<Link>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Link::class.java), emptySet(), "links")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "timestamp")

  private val nullableListOfUserLeaderboardAdapter: JsonAdapter<List<UserLeaderboard>?> = moshi.adapter(Types.newParameterizedType(List::class.java, UserLeaderboard::class.java), emptySet(), "leaderboards")

  @Volatile
  private var constructorRef: Constructor<User>? = null

  override fun toString(): String = buildString(26) {
    append("GeneratedJsonAdapter(").append("User").append(')')
  }

  override fun fromJson(reader: JsonReader): User {
    // When the key is absent this placeholder is still passed, but its set mask bit makes the
    // constructor ignore it.
    var _internalId: Int? = 0
    var id: String? = null
    var profile: BoostProfile? = null
    var challenges: List<Challenge>? = null
    var links: List<Link>? = null
    var timestamp: Long? = 0L
    var leaderboards: List<UserLeaderboard>? = null
    // A set bit means a defaulted value was not read: bit 0 is _internalId and bit 5 is timestamp.
    // Reading both takes -1 to -2, then to -34, which equals ~33 in the check below.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key is read again, so the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are dropped along with their values instead of raising an error.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          _internalId = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("_internalId", "_internalId", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        // id and challenges have no mask bit: an explicit null throws here, and a missing key
        // throws when User is built.
        1 -> id = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("id", "id", reader)
        2 -> profile = nullableBoostProfileAdapter.fromJson(reader)
        3 -> challenges = listOfChallengeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("challenges", "challenges", reader)
        4 -> links = nullableListOfLinkAdapter.fromJson(reader)
        5 -> {
          timestamp = longAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> leaderboards = nullableListOfUserLeaderboardAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Both defaulted properties were present, so the primary constructor can be used directly
    if (mask0 == ((1 shl 0) or (1 shl 5)).inv()) {
      return User(
              _internalId = _internalId!!,
              id = id ?: throw Util.missingProperty("id", "id", reader),
              profile = profile,
              challenges = challenges ?: throw Util.missingProperty("challenges",
              "challenges", reader),
              links = links,
              timestamp = timestamp!!,
              leaderboards = leaderboards
                 )
    } else {
      // Reached when _internalId or timestamp was absent. The lookup lists User's parameter types
      // plus the Int mask and the marker, which is the shape Kotlin uses for a constructor with
      // default arguments.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<User> = this.constructorRef ?: User::class.java.getDeclaredConstructor(
          Int::class.javaPrimitiveType, String::class.java, BoostProfile::class.java,
          List::class.java, List::class.java, Long::class.javaPrimitiveType, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Threads racing here may both do the lookup, which only repeats work; @Volatile makes the
        // stored reference visible to other threads.
        this.constructorRef = it
      }
      // For example, input without timestamp leaves bit 5 set, so User gets its declared default
      // rather than the placeholder 0L.
      return localConstructor.newInstance(
          _internalId,
          id ?: throw Util.missingProperty("id", "id", reader),
          profile,
          challenges ?: throw Util.missingProperty("challenges", "challenges", reader),
          links,
          timestamp,
          leaderboards,
          mask0 and (1 shl 6).inv(),
          /* DefaultConstructorMarker */ null
                                         )
    }
  }

  override fun toJson(writer: JsonWriter, value_: User?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_internalId")
    intAdapter.toJson(writer, value_._internalId)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("profile")
    nullableBoostProfileAdapter.toJson(writer, value_.profile)
    writer.name("challenges")
    listOfChallengeAdapter.toJson(writer, value_.challenges)
    writer.name("links")
    nullableListOfLinkAdapter.toJson(writer, value_.links)
    writer.name("timestamp")
    longAdapter.toJson(writer, value_.timestamp)
    writer.name("leaderboards")
    nullableListOfUserLeaderboardAdapter.toJson(writer, value_.leaderboards)
    writer.endObject()
  }
}
