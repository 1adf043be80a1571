/*
 * Converts a Challenge JSON object into an instance and back, delegating each value to a Moshi
 * adapter for its type. fromJson walks the object's keys and maps each to a branch by its position
 * in options. It records in a bit mask which of the three defaulted Int fields were seen. If all
 * three appear, it calls the Challenge constructor directly. Otherwise it looks up Kotlin's
 * defaults constructor once, caches it in constructorRef, and lets the mask decide which arguments
 * take defaults. toJson writes all twenty properties in a fixed order.
 */
package com.albebex.wireless.model.challenges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChallengeJsonAdapter(moshi: Moshi) : JsonAdapter<Challenge>() {
    /**
     * The position of each name here is the index selectName returns, so this list must line up
     * with the when branches in fromJson; inserting a name shifts every later branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "currentStreak", "links", "rewardAmount", "spinValues", "status",
            "leaderboardStatus", "streakRewardAmount", "targetStreak", "type",
            "rank", "startTime", "endTime", "nextStartTime", "nextAvailable",
            "totalLines", "lastRewardedAt", "name",
            "minimumPaymentAmount", "timesCompleted", "maxCompleted"
        )

    /**
     * One non-null Int adapter serves currentStreak, rewardAmount and streakRewardAmount; the last
     * argument only names the property in error messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "currentStreak")
    private val nullableListOfLinkAdapter: JsonAdapter<List<Link>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Link::class.java), emptySet(), "links")
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "spinValues")
    /**
     * Shared by status and type, the two strings that must be present and non-null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "status")
    /**
     * Shared by every optional string field.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "leaderboardStatus")
    /**
     * Shared by every optional Int field.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "targetStreak")

    @Volatile
    private var constructorRef: Constructor<Challenge>? = null

    override fun fromJson(reader: JsonReader): Challenge {
        // These three start at 0 only so that a non-null value can be passed on; whether the
        // constructor keeps the value is decided by the mask, not by this 0.
        var currentStreak: Int? = 0
        var rewardAmount: Int? = 0
        var streakRewardAmount: Int? = 0
        var links: List<Link>? = null
        var spinValues: List<Int>? = null
        var status: String? = null
        var leaderboardStatus: String? = null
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
        // -1 has every bit set; clearing bit i records that constructor argument i was read from
        // JSON. Only bits 0, 2 and 6 are ever cleared.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys have both name and value consumed, so the reader stays
                    // positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    currentStreak = intAdapter.fromJson(reader)
                    // An explicit JSON null fails here, while an absent key is allowed and later
                    // defaulted.
                    if (currentStreak == null) {
                        throw Util.unexpectedNull("currentStreak", "currentStreak", reader)
                    }
                    // Bit 0 (value 1) marks currentStreak, the first constructor argument.
                    mask = mask and 1.inv()
                }

                1 -> {
                    links = nullableListOfLinkAdapter.fromJson(reader)
                }

                2 -> {
                    rewardAmount = intAdapter.fromJson(reader)
                    if (rewardAmount == null) {
                        throw Util.unexpectedNull("rewardAmount", "rewardAmount", reader)
                    }
                    // Bit 2 (value 4) marks rewardAmount, the third constructor argument.
                    mask = mask and 4.inv()
                }

                3 -> {
                    spinValues = nullableListOfIntAdapter.fromJson(reader)
                }

                4 -> {
                    // status has no mask bit because it has no default; if the key never appears,
                    // the missing-property check after the loop throws.
                    status = stringAdapter.fromJson(reader)
                    if (status == null) {
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                }

                5 -> {
                    leaderboardStatus = nullableStringAdapter.fromJson(reader)
                }

                6 -> {
                    streakRewardAmount = intAdapter.fromJson(reader)
                    if (streakRewardAmount == null) {
                        throw Util.unexpectedNull(
                            "streakRewardAmount",
                            "streakRewardAmount",
                            reader
                        )
                    }
                    // Bit 6 (value 64) marks streakRewardAmount, the seventh constructor argument.
                    mask = mask and 64.inv()
                }

                7 -> {
                    targetStreak = nullableIntAdapter.fromJson(reader)
                }

                8 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }

                9 -> {
                    rank = nullableIntAdapter.fromJson(reader)
                }

                10 -> {
                    startTime = nullableStringAdapter.fromJson(reader)
                }

                11 -> {
                    endTime = nullableStringAdapter.fromJson(reader)
                }

                12 -> {
                    nextStartTime = nullableStringAdapter.fromJson(reader)
                }

                13 -> {
                    nextAvailable = nullableStringAdapter.fromJson(reader)
                }

                14 -> {
                    totalLines = nullableIntAdapter.fromJson(reader)
                }

                15 -> {
                    lastRewardedAt = nullableStringAdapter.fromJson(reader)
                }

                16 -> {
                    name = nullableStringAdapter.fromJson(reader)
                }

                17 -> {
                    minimumPaymentAmount = nullableIntAdapter.fromJson(reader)
                }

                18 -> {
                    timesCompleted = nullableIntAdapter.fromJson(reader)
                }

                19 -> {
                    maxCompleted = nullableIntAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        // Every defaulted property was read, so the primary constructor can be used directly
        if (mask == -70) {
            // Clearing bits 1, 4 and 64 from -1 gives -70, so this path runs only when all three
            // keys were read. The !! calls cannot fail, because these variables start at 0 and a
            // JSON null has already thrown.
            return Challenge(
                currentStreak = currentStreak!!,
                links = links,
                rewardAmount = rewardAmount!!,
                spinValues = spinValues,
                status = status ?: throw Util.missingProperty("status", "status", reader),
                leaderboardStatus = leaderboardStatus,
                streakRewardAmount = streakRewardAmount!!,
                targetStreak = targetStreak,
                type = type ?: throw Util.missingProperty("type", "type", reader),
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

        // Otherwise the synthetic defaults constructor fills in the missing values from the mask
        var localConstructor = constructorRef
        // A concurrent first call may look the constructor up again and store another reference to
        // the same constructor.
        if (localConstructor == null) {
            // The argument types are the twenty property types in declaration order, then the int
            // mask and the marker type. Any change to Challenge's properties must be mirrored
            // here, or the lookup fails.
            localConstructor = Challenge::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, List::class.java,
                Int::class.javaPrimitiveType, List::class.java,
                String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Int::class.javaObjectType,
                String::class.java, Int::class.javaObjectType,
                String::class.java, String::class.java,
                String::class.java, String::class.java,
                Int::class.javaObjectType, String::class.java,
                String::class.java, Int::class.javaObjectType,
                Int::class.javaObjectType, Int::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        }

        // Example: JSON without rewardAmount leaves the mask at -1 & ~1 & ~64 = -66. Bit 2 stays
        // set, so under Kotlin's defaults-constructor convention the declared default replaces the
        // 0 passed here. status and type are checked before the call, and the final null fills the
        // marker parameter.
        return localConstructor!!.newInstance(
            currentStreak,
            links,
            rewardAmount,
            spinValues,
            status ?: throw Util.missingProperty("status", "status", reader),
            leaderboardStatus,
            streakRewardAmount,
            targetStreak,
            type ?: throw Util.missingProperty("type", "type", reader),
            rank,
            startTime,
            endTime,
            nextStartTime,
            nextAvailable,
            totalLines,
            lastRewardedAt,
            name,
            minimumPaymentAmount,
            timesCompleted,
            maxCompleted,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: Challenge?) {
        // A null Challenge is rejected rather than written as JSON null; an adapter from
        // nullSafe() writes null instead.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // Keys are always written in this order, whatever order the input had. With Moshi's
        // default writer settings, a name whose value is null is dropped unless serializeNulls is
        // enabled.
        writer.beginObject()
        writer.name("currentStreak")
        intAdapter.toJson(writer, value_.currentStreak)

        writer.name("links")
        nullableListOfLinkAdapter.toJson(writer, value_.links)

        writer.name("rewardAmount")
        intAdapter.toJson(writer, value_.rewardAmount)

        writer.name("spinValues")
        nullableListOfIntAdapter.toJson(writer, value_.spinValues)

        writer.name("status")
        stringAdapter.toJson(writer, value_.status)

        writer.name("leaderboardStatus")
        nullableStringAdapter.toJson(writer, value_.leaderboardStatus)

        writer.name("streakRewardAmount")
        intAdapter.toJson(writer, value_.streakRewardAmount)

        writer.name("targetStreak")
        nullableIntAdapter.toJson(writer, value_.targetStreak)

        writer.name("type")
        stringAdapter.toJson(writer, value_.type)

        writer.name("rank")
        nullableIntAdapter.toJson(writer, value_.rank)

        writer.name("startTime")
        nullableStringAdapter.toJson(writer, value_.startTime)

        writer.name("endTime")
        nullableStringAdapter.toJson(writer, value_.endTime)

        writer.name("nextStartTime")
        nullableStringAdapter.toJson(writer, value_.nextStartTime)

        writer.name("nextAvailable")
        nullableStringAdapter.toJson(writer, value_.nextAvailable)

        writer.name("totalLines")
        nullableIntAdapter.toJson(writer, value_.totalLines)

        writer.name("lastRewardedAt")
        nullableStringAdapter.toJson(writer, value_.lastRewardedAt)

        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)

        writer.name("minimumPaymentAmount")
        nullableIntAdapter.toJson(writer, value_.minimumPaymentAmount)

        writer.name("timesCompleted")
        nullableIntAdapter.toJson(writer, value_.timesCompleted)

        writer.name("maxCompleted")
        nullableIntAdapter.toJson(writer, value_.maxCompleted)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "Challenge" + ")"
}
