/*
 * Reads and writes PostChallengePopupTO as a JSON object with two required members. Names are
 * matched by their index in the options table, and unknown keys are skipped. Both values are held
 * in nullable locals until endObject, and the object is built only once each has been seen with a
 * non-null value.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.internal.Util

class PostChallengePopupTOJsonAdapter(moshi: Moshi) : JsonAdapter<PostChallengePopupTO>() {
    private val options = Options.of(
        "altRefNum", "badgeId"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "altRefNum")
    /**
     * badgeId is read through the primitive int delegate, so a fractional number such as 1.5 is
     * rejected while it is being read.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "badgeId")

    /**
     * An absent altRefNum or badgeId fails with missingProperty after the object closes. An
     * explicit null fails at once with unexpectedNull. If a key repeats, its last value is used.
     */
    override fun fromJson(reader: JsonReader): PostChallengePopupTO {
        reader.beginObject()

        var altRefNum: String? = null
        var badgeId: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    altRefNum = stringAdapter.fromJson(reader)
                    if (altRefNum == null) throw Util.unexpectedNull("altRefNum", "altRefNum", reader)
                }

                1 -> {
                    badgeId = intAdapter.fromJson(reader)
                    if (badgeId == null) throw Util.unexpectedNull("badgeId", "badgeId", reader)
                }
            }
        }

        reader.endObject()

        return PostChallengePopupTO(
            altRefNum = altRefNum ?: throw Util.missingProperty("altRefNum", "altRefNum", reader),
            badgeId = badgeId ?: throw Util.missingProperty("badgeId", "badgeId", reader),
        )
    }

    override fun toJson(writer: JsonWriter, postChallengePopupTO: PostChallengePopupTO?) {
        // A null argument is rejected. Wrap the adapter with nullSafe() to write null.
        if (postChallengePopupTO == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("altRefNum"); stringAdapter.toJson(writer, postChallengePopupTO.altRefNum)
        writer.name("badgeId"); intAdapter.toJson(writer, postChallengePopupTO.badgeId)
        writer.endObject()
    }

    /**
     * 42 is the exact result length: 21 characters of prefix, 20 for PostChallengePopupTO and 1
     * parenthesis.
     */
    override fun toString(): String =
        buildString(capacity = 42) { append("GeneratedJsonAdapter("); append("PostChallengePopupTO"); append(')') }
}
