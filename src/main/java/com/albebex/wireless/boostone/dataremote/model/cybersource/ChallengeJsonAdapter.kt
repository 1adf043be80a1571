/*
 * Converts Challenge to and from a JSON object for Moshi. fromJson matches each name against the
 * options table by index, reads the value with the adapter for that property's type, and clears
 * the matching bit in a 20-bit presence mask. If every property was present it calls the
 * constructor directly. Otherwise it calls the Kotlin synthetic defaults constructor through
 * reflection, so that absent properties take their declared defaults. toJson writes all twenty
 * properties in the same fixed order, and the per-type adapters are resolved once from the Moshi
 * instance passed in.
 */
package com.albebex.wireless.boostone.dataremote.model.cybersource

import com.albebex.wireless.boostone.model.challenges.Link
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * A single instance holds the sub-adapters and the cached reflective constructor, so it can be
 * reused for every Challenge.
 */
class ChallengeJsonAdapter(moshi: Moshi) : JsonAdapter<Challenge>() {
    @Volatile
    private var constructorRef: Constructor<Challenge>? = null

    /**
     * The position of each name is the index that selectName returns, so it must match both the
     * when branches 0 to 19 and the mask bit numbers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("currentStreak", "links",
            "rewardAmount", "spinValues", "status", "leaderboardStatus", "streakRewardAmount",
            "targetStreak", "type", "rank", "startTime", "endTime", "nextStartTime", "nextAvailable",
            "totalLines", "lastRewardedAt", "name", "minimumPaymentAmount", "timesCompleted",
            "maxCompleted")

    /**
     * Shared by the three non-null Int properties; a null result is turned into an unexpectedNull
     * error at the call site instead of being stored.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.java, emptySet(),
            "currentStreak")

    private val linksAdapter: JsonAdapter<List<Link>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Link::class.java), emptySet(), "links")

    /**
     * Int::class.javaObjectType asks for boxed Integer elements, which is the only form a List can
     * hold.
     */
    private val spinValuesAdapter: JsonAdapter<List<Int>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "spinValues")

    /**
     * Used for status and type, which reject JSON null, while nullableStringAdapter serves the
     * other string properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "status")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "leaderboardStatus")

    /**
     * Serves every Int? property, so an explicit JSON null is stored as null rather than rejected.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "targetStreak")

    override fun fromJson(reader: JsonReader): Challenge {
        // These starting values only matter on the direct-constructor path; on the reflective path
        // the constructor substitutes defaults for every argument whose mask bit is still set.
        var currentStreak: Int? = 0
        var links: List<Link>? = null
        var rewardAmount: Int? = 0
        var spinValues: List<Int>? = null
        var status: String? = null
        var leaderboardStatus: String? = null
        var streakRewardAmount: Int? = 0
        var targetStreak: Int? = null
        var type: String? = null
        var rank: Int? = null
        var startTime: String? = null
        var endTime: String? = null
        var nextStartTime: String? = null
        var nextAvailable: String? = null
        var totalLines: Int? = null
        var lastRewardedAt: String? = null
        var name: String? = null
        var minimumPaymentAmount: Int? = null
        var timesCompleted: Int? = null
        var maxCompleted: Int? = null

        // Each cleared bit marks a parameter that was read from the JSON
        var mask0 = -1

        // Properties may arrive in any order and repeat; a later occurrence overwrites an earlier
        // one and clears an already cleared bit again.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the property's index in options, or -1 for a name not in the
            // table.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a non-null property fails with unexpectedNull,
                    // naming the property and the reader's path, whereas a missing property falls
                    // back to its default of 0.
                    currentStreak = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentStreak",
                            "currentStreak", reader)
                    // Clears bit 0; each branch k clears bit k, so after reading currentStreak and
                    // links, mask0 is -1 with its two lowest bits cleared, which is -4.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    // An explicit null here is kept as null and still counts as present, which
                    // matches the default of null.
                    links = linksAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    rewardAmount = intAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("rewardAmount", "rewardAmount", reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    spinValues = spinValuesAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    // A JSON null status throws, but an absent status later becomes the
                    // empty-string default.
                    status = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("status", "status", reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    leaderboardStatus = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    streakRewardAmount = intAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("streakRewardAmount", "streakRewardAmount", reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    targetStreak = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                            reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    rank = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    startTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    endTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    nextStartTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    nextAvailable = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
                14 -> {
                    totalLines = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }
                15 -> {
                    lastRewardedAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 15).inv()
                }
                16 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 16).inv()
                }
                17 -> {
                    minimumPaymentAmount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 17).inv()
                }
                18 -> {
                    timesCompleted = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 18).inv()
                }
                19 -> {
                    maxCompleted = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 19).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName alone would leave the unknown property's value unread, so skipValue
                    // consumes it, including any nested object or array.
                    reader.skipValue()
                }
            }
        }
        // endObject fails if the reader is not at the end of the object.
        reader.endObject()

        // 0xfff00000 is the starting -1 with its low 20 bits cleared, meaning all 20 properties
        // were read; if only type were missing, bit 8 would remain set and the mask would be
        // 0xfff00100, so the reflective path is taken. On this path the casts hold because each
        // non-null property passed its null check.
        if (mask0 == 0xfff00000.toInt()) {
            // Every parameter was present, so the constructor is called directly
            return Challenge(
                    currentStreak = currentStreak as Int,
                    links = links,
                    rewardAmount = rewardAmount as Int,
                    spinValues = spinValues,
                    status = status as String,
                    leaderboardStatus = leaderboardStatus,
                    streakRewardAmount = streakRewardAmount as Int,
                    targetStreak = targetStreak,
                    type = type as String,
                    rank = rank,
                    startTime = startTime,
                    endTime = endTime,
                    nextStartTime = nextStartTime,
                    nextAvailable = nextAvailable,
                    totalLines = totalLines,
                    lastRewardedAt = lastRewardedAt,
                    name = name,
                    minimumPaymentAmount = minimumPaymentAmount,
                    timesCompleted = timesCompleted,
                    maxCompleted = maxCompleted
            )
        }

        // Missing parameters take their defaults through the synthetic defaults constructor
        val localConstructor: Constructor<Challenge> = this.constructorRef
                ?: Challenge::class.java.getDeclaredConstructor(Int::class.java, List::class.java,
                        Int::class.java, List::class.java, String::class.java, String::class.java,
                        Int::class.java, Int::class.javaObjectType, String::class.java,
                        Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
                        String::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
                        Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                        Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Uses the constructor signature Kotlin emits for default arguments: the 20 property
        // types, then an Int mask, then the marker type. Properties with a set mask bit take their
        // declared defaults and ignore the value passed, so a missing status, passed here as null,
        // becomes the empty string.
        return localConstructor.newInstance(currentStreak, links, rewardAmount, spinValues, status,
                leaderboardStatus, streakRewardAmount, targetStreak, type, rank, startTime, endTime,
                nextStartTime, nextAvailable, totalLines, lastRewardedAt, name, minimumPaymentAmount,
                timesCompleted, maxCompleted, mask0, null)
    }

    /**
     * A null Challenge is rejected outright, and the message points to nullSafe() for callers that
     * need to write null.
     */
    override fun toJson(writer: JsonWriter, challenge: Challenge?) {
        if (challenge == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property name is written, including those with null values, in the same order as
        // the options table.
        writer.beginObject()
        writer.name("currentStreak")
        intAdapter.toJson(writer, challenge.currentStreak)
        writer.name("links")
        linksAdapter.toJson(writer, challenge.links)
        writer.name("rewardAmount")
        intAdapter.toJson(writer, challenge.rewardAmount)
        writer.name("spinValues")
        spinValuesAdapter.toJson(writer, challenge.spinValues)
        writer.name("status")
        stringAdapter.toJson(writer, challenge.status)
        writer.name("leaderboardStatus")
        nullableStringAdapter.toJson(writer, challenge.leaderboardStatus)
        writer.name("streakRewardAmount")
        intAdapter.toJson(writer, challenge.streakRewardAmount)
        writer.name("targetStreak")
        nullableIntAdapter.toJson(writer, challenge.targetStreak)
        writer.name("type")
        stringAdapter.toJson(writer, challenge.type)
        writer.name("rank")
        nullableIntAdapter.toJson(writer, challenge.rank)
        writer.name("startTime")
        nullableStringAdapter.toJson(writer, challenge.startTime)
        writer.name("endTime")
        nullableStringAdapter.toJson(writer, challenge.endTime)
        writer.name("nextStartTime")
        nullableStringAdapter.toJson(writer, challenge.nextStartTime)
        writer.name("nextAvailable")
        nullableStringAdapter.toJson(writer, challenge.nextAvailable)
        writer.name("totalLines")
        nullableIntAdapter.toJson(writer, challenge.totalLines)
        writer.name("lastRewardedAt")
        nullableStringAdapter.toJson(writer, challenge.lastRewardedAt)
        writer.name("name")
        nullableStringAdapter.toJson(writer, challenge.name)
        writer.name("minimumPaymentAmount")
        nullableIntAdapter.toJson(writer, challenge.minimumPaymentAmount)
        writer.name("timesCompleted")
        nullableIntAdapter.toJson(writer, challenge.timesCompleted)
        writer.name("maxCompleted")
        nullableIntAdapter.toJson(writer, challenge.maxCompleted)
        writer.endObject()
    }

    /**
     * Preallocates 31 characters, exactly the length of "GeneratedJsonAdapter(Challenge)".
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Challenge").append(')')
    }
}
