/*
 * Converts Badge values to and from JSON objects with nine fixed keys. The constructor gets int,
 * string, boolean and nullable adapters from the given Moshi once, and toJson and fromJson reuse
 * each of them for several fields. toJson writes every key in a fixed order. fromJson matches keys
 * by their index in the options table and keeps each value in a nullable local. It builds the
 * Badge only after the object has closed and each required field is known to be present. Only
 * awardedDate and awardedPoints may be null or missing.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util

class BadgeJsonAdapter(moshi: Moshi) : JsonAdapter<Badge>() {

    /**
     * selectName returns a key's position in this list, so badgeId is 0 and awardedPoints is 8;
     * the when branches in fromJson depend on this order.
     */
    private val options = Options.of("badgeId", "type", "badgeType", "description", "unlocked",
        "currentCount", "totalNeededCount", "awardedDate", "awardedPoints")
    /**
     * Shared by badgeId, currentCount and totalNeededCount, all of them non-null ints.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "badgeId")
    /**
     * Shared by the three required strings: type, badgeType and description.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "unlocked")
    /**
     * Used only for awardedDate and awardedPoints, the two fields whose values may be null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "awardedDate")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "awardedPoints")

    /**
     * Capacity 27 is exactly the length of the result: 21 characters for the prefix, 5 for Badge
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Badge").append(')') }

    override fun toJson(writer: JsonWriter, value_: Badge?) {
        // A null Badge is rejected here rather than written out as a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("badgeId")
        intAdapter.toJson(writer, value_.badgeId)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("badgeType")
        stringAdapter.toJson(writer, value_.badgeType)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("unlocked")
        booleanAdapter.toJson(writer, value_.unlocked)
        writer.name("currentCount")
        intAdapter.toJson(writer, value_.currentCount)
        writer.name("totalNeededCount")
        intAdapter.toJson(writer, value_.totalNeededCount)
        writer.name("awardedDate")
        // The two nullable fields go through the nullable adapters, so a null value reaches the
        // writer without a failure.
        nullableStringAdapter.toJson(writer, value_.awardedDate)
        writer.name("awardedPoints")
        nullableIntAdapter.toJson(writer, value_.awardedPoints)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Badge {
        reader.beginObject()
        // Each local starts null and stays null until its key is read, which is how the checks
        // after the loop tell a missing key from a present one.
        var badgeId: Int? = null
        var type: String? = null
        var badgeType: String? = null
        var description: String? = null
        var unlocked: Boolean? = null
        var currentCount: Int? = null
        var totalNeededCount: Int? = null
        var awardedDate: String? = null
        var awardedPoints: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields are
                    // tolerated; for example, {"badgeId":3,"extra":1} skips extra and then fails
                    // on the missing type.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier value, because each branch assigns
                    // without checking what was there before.
                    badgeId = intAdapter.fromJson(reader)
                    // An explicit JSON null for a required field fails here while its key is being
                    // read, before the missing-property checks are reached.
                    if (badgeId == null) {
                        throw Util.unexpectedNull("badgeId", "badgeId", reader)
                    }
                }
                1 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                2 -> {
                    badgeType = stringAdapter.fromJson(reader)
                    if (badgeType == null) {
                        throw Util.unexpectedNull("badgeType", "badgeType", reader)
                    }
                }
                3 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) {
                        throw Util.unexpectedNull("description", "description", reader)
                    }
                }
                4 -> {
                    unlocked = booleanAdapter.fromJson(reader)
                    if (unlocked == null) {
                        throw Util.unexpectedNull("unlocked", "unlocked", reader)
                    }
                }
                5 -> {
                    currentCount = intAdapter.fromJson(reader)
                    if (currentCount == null) {
                        throw Util.unexpectedNull("currentCount", "currentCount", reader)
                    }
                }
                6 -> {
                    totalNeededCount = intAdapter.fromJson(reader)
                    if (totalNeededCount == null) {
                        throw Util.unexpectedNull("totalNeededCount", "totalNeededCount", reader)
                    }
                }
                7 -> {
                    // No null check: a JSON null is kept, and the field also stays null if its key
                    // never appears.
                    awardedDate = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    awardedPoints = nullableIntAdapter.fromJson(reader)
                }
            }
        }
        // endObject consumes the closing brace before validation, so missing-property errors are
        // raised with the reader already past the whole object.
        reader.endObject()

        // The checks run in field order, so the first absent required key is the one reported;
        // they also let Kotlin smart-cast the locals to non-null for the Badge call.
        if (badgeId == null) {
            throw Util.missingProperty("badgeId", "badgeId", reader)
        }
        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }
        if (badgeType == null) {
            throw Util.missingProperty("badgeType", "badgeType", reader)
        }
        if (description == null) {
            throw Util.missingProperty("description", "description", reader)
        }
        if (unlocked == null) {
            throw Util.missingProperty("unlocked", "unlocked", reader)
        }
        if (currentCount == null) {
            throw Util.missingProperty("currentCount", "currentCount", reader)
        }
        if (totalNeededCount == null) {
            throw Util.missingProperty("totalNeededCount", "totalNeededCount", reader)
        }

        return Badge(
            badgeId = badgeId,
            type = type,
            badgeType = badgeType,
            description = description,
            unlocked = unlocked,
            currentCount = currentCount,
            totalNeededCount = totalNeededCount,
            awardedDate = awardedDate,
            awardedPoints = awardedPoints
        )
    }
}
