/*
 * Converts Challenge values to and from JSON objects with Moshi, handing each property's value to
 * an adapter that init obtains once per value type. toJson writes all twenty property names in a
 * fixed order. fromJson accepts names in any order, maps each one to an index through options,
 * skips unknown names and clears bit i of mask0 for each property i it sees. Once the object ends,
 * a mask with every property bit cleared leads to a direct constructor call. Any gap instead goes
 * through a defaults constructor, which is found by reflection and cached in constructorRef for
 * later reads.
 */
package com.albebex.wireless.boostone.model.challenges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * One instance can serve many reads and writes: the adapters and options are fixed in init, and
 * constructorRef is the only field that changes after construction.
 */
class ChallengeJsonAdapter(moshi: Moshi) : JsonAdapter<Challenge>() {
    /**
     * Name table for selectName: the position of each name is the index that the when branches in
     * fromJson test, so reordering it without renumbering those branches sends values to the wrong
     * properties.
     */
    private val options: JsonReader.Options
    /**
     * Shared by currentStreak, rewardAmount and streakRewardAmount, whose JSON null fromJson
     * rejects.
     */
    private val intAdapter: JsonAdapter<Int>
    private val nullableListOfLinkAdapter: JsonAdapter<List<Link>?>
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?>
    private val stringAdapter: JsonAdapter<String>
    private val nullableStringAdapter: JsonAdapter<String?>
    private val nullableIntAdapter: JsonAdapter<Int?>
    /**
     * Written without a lock, so two threads may both look up the constructor and store equal
     * results; the volatile write lets other threads see a stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<Challenge>? = null
    override fun toString() = "GeneratedJsonAdapter(Challenge)"
    /**
     * The names written here match the options table, so output read back by fromJson puts every
     * value on the same property.
     */
    override fun toJson(writer: JsonWriter, value_: Challenge?): Unit = writer.run {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        beginObject()
        name("currentStreak")
        intAdapter.toJson(this, value_.currentStreak)
        name("links")
        nullableListOfLinkAdapter.toJson(this, value_.links)
        name("rewardAmount")
        intAdapter.toJson(this, value_.rewardAmount)
        name("spinValues")
        nullableListOfIntAdapter.toJson(this, value_.spinValues)
        name("status")
        stringAdapter.toJson(this, value_.status)
        name("leaderboardStatus")
        nullableStringAdapter.toJson(this, value_.leaderboardStatus)
        name("streakRewardAmount")
        intAdapter.toJson(this, value_.streakRewardAmount)
        name("targetStreak")
        nullableIntAdapter.toJson(this, value_.targetStreak)
        name("type")
        stringAdapter.toJson(this, value_.type)
        name("rank")
        nullableIntAdapter.toJson(this, value_.rank)
        name("startTime")
        nullableStringAdapter.toJson(this, value_.startTime)
        name("endTime")
        nullableStringAdapter.toJson(this, value_.endTime)
        name("nextStartTime")
        nullableStringAdapter.toJson(this, value_.nextStartTime)
        name("nextAvailable")
        nullableStringAdapter.toJson(this, value_.nextAvailable)
        name("totalLines")
        nullableIntAdapter.toJson(this, value_.totalLines)
        name("lastRewardedAt")
        nullableStringAdapter.toJson(this, value_.lastRewardedAt)
        name("name")
        nullableStringAdapter.toJson(this, value_.name)
        name("minimumPaymentAmount")
        nullableIntAdapter.toJson(this, value_.minimumPaymentAmount)
        name("timesCompleted")
        nullableIntAdapter.toJson(this, value_.timesCompleted)
        name("maxCompleted")
        nullableIntAdapter.toJson(this, value_.maxCompleted)
        endObject()
    }

    /**
     * Reads one JSON object and returns a Challenge; throws when currentStreak, rewardAmount,
     * status, streakRewardAmount or type holds a JSON null.
     */
    override fun fromJson(reader: JsonReader): Challenge = reader.run {
        // The three non-null Int properties start at 0 rather than null because the defaults
        // constructor takes them as primitive ints, and reflection cannot pass null there; the
        // placeholder is ignored when its mask bit stays set.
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
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        beginObject()
        while (hasNext()) {
            // A name seen twice is read twice: the later value replaces the earlier one, and its
            // bit is simply cleared again.
            when (selectName(options)) {
                0 -> {
                    currentStreak = intAdapter.fromJson(this) ?: throw Util.unexpectedNull("currentStreak", "currentStreak", this)
                    // Bit i belongs to the property at index i in options: 0xfffffffe clears bit 0
                    // for currentStreak, 0xfffffffd clears bit 1 for links, and so on up to bit 19
                    // for maxCompleted.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // An explicit JSON null for a nullable property still clears its bit, so the
                    // property gets null instead of its constructor default.
                    links = nullableListOfLinkAdapter.fromJson(this)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    rewardAmount = intAdapter.fromJson(this) ?: throw Util.unexpectedNull("rewardAmount", "rewardAmount", this)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    spinValues = nullableListOfIntAdapter.fromJson(this)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    status = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("status", "status", this)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    leaderboardStatus = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    streakRewardAmount = intAdapter.fromJson(this) ?: throw Util.unexpectedNull("streakRewardAmount", "streakRewardAmount", this)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    targetStreak = nullableIntAdapter.fromJson(this)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    type = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("type", "type", this)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    rank = nullableIntAdapter.fromJson(this)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    startTime = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    endTime = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    nextStartTime = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    nextAvailable = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    totalLines = nullableIntAdapter.fromJson(this)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    lastRewardedAt = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    name = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    minimumPaymentAmount = nullableIntAdapter.fromJson(this)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    timesCompleted = nullableIntAdapter.fromJson(this)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    maxCompleted = nullableIntAdapter.fromJson(this)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    // skipValue consumes the whole value, nested objects or arrays included, so
                    // the loop resumes at the next name.
                    skipValue()
                }
            }
        }
        endObject()
        // 0xfff00000 is -1 with the low twenty bits cleared, meaning every one of the twenty
        // properties appeared. Example: if only rank (index 9) is missing, mask0 ends as
        // 0xfff00200 and the else branch runs.
        if (mask0 == 0xfff00000.toInt()) {
            // These casts cannot fail here, because each property was seen and the non-null ones
            // already threw on a JSON null while reading.
            Challenge(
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
        } else {
            // Some properties were absent: let the defaults constructor fill them in.
            val localConstructor: Constructor<Challenge> = this@ChallengeJsonAdapter.constructorRef
                ?: Challenge::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this@ChallengeJsonAdapter.constructorRef = it }
            // The looked-up constructor takes the twenty properties in declaration order, then an
            // int mask in which a set bit tells it to use that parameter's default, then the
            // marker argument passed as null. The argument list here must line up with those types
            // position by position.
            localConstructor.newInstance(
                currentStreak,
                links,
                rewardAmount,
                spinValues,
                status,
                leaderboardStatus,
                streakRewardAmount,
                targetStreak,
                type,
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
                mask0,
                null
            )
        }
    }

    /**
     * Each value type gets one adapter, which every property of that type reuses; the trailing
     * string names a property for Moshi's messages.
     */
    init {
        options = JsonReader.Options.of("currentStreak", "links", "rewardAmount", "spinValues",
            "status", "leaderboardStatus", "streakRewardAmount", "targetStreak", "type", "rank",
            "startTime", "endTime", "nextStartTime", "nextAvailable", "totalLines",
            "lastRewardedAt", "name", "minimumPaymentAmount", "timesCompleted", "maxCompleted")
        // In Kotlin, Int::class.java is the primitive int class, the same type that the non-null
        // Int properties use.
        intAdapter = moshi.adapter(Int::class.java, emptySet(),
            "currentStreak")
        // Types.newParameterizedType builds the List<Link> type, so Moshi supplies a list adapter
        // that reads each element with Link's adapter.
        nullableListOfLinkAdapter =
            moshi.adapter(Types.newParameterizedType(List::class.java, Link::class.java), emptySet(), "links")
        // Elements use the boxed Integer type because a List cannot hold primitives.
        nullableListOfIntAdapter =
                moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(),
                        "spinValues")
        // stringAdapter and nullableStringAdapter come from the same String request; only the null
        // checks in fromJson make status and type strict.
        stringAdapter = moshi.adapter(String::class.java, emptySet(),
        "status")
        nullableStringAdapter = moshi.adapter(String::class.java, emptySet(),
                "leaderboardStatus")
        // Boxed Integer lets a JSON null come back as null for the optional Int properties.
        nullableIntAdapter = moshi.adapter(Int::class.javaObjectType, emptySet(),
                "targetStreak")
    }
}
