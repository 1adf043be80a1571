/*
 * Converts BusinessIdRewardAmount to and from a JSON object with a required string planBusinessId
 * and a required integer rewardAmount. Reading goes through the options table and skips unknown
 * keys with their values. Explicit nulls are rejected as soon as they appear, and absent fields
 * are rejected after the object closes.
 */
package com.albebex.wireless.model.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BusinessIdRewardAmountJsonAdapter(moshi: Moshi) : JsonAdapter<BusinessIdRewardAmount>() {
    private val options: JsonReader.Options = JsonReader.Options.of("planBusinessId", "rewardAmount")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "planBusinessId")
    /**
     * Requested for the primitive int type, matching the non-null Int property.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "rewardAmount")

    override fun toJson(writer: JsonWriter, value: BusinessIdRewardAmount?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("planBusinessId")
        stringAdapter.toJson(writer, value.planBusinessId)
        writer.name("rewardAmount")
        intAdapter.toJson(writer, value.rewardAmount)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): BusinessIdRewardAmount {
        reader.beginObject()
        var planBusinessId: String? = null
        // Nullable here only to mark "not yet seen"; the constructor below always receives a
        // non-null Int.
        var rewardAmount: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> planBusinessId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "planBusinessId", "planBusinessId", reader
                    )
                // The value is read as an Int, so a JSON number outside the Int range or with a
                // fractional part fails in the reader rather than being truncated.
                1 -> rewardAmount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "rewardAmount", "rewardAmount", reader
                )
            }
        }
        reader.endObject()
        // Each field is checked separately, so when both are missing the error names
        // planBusinessId, the first one tested.
        return BusinessIdRewardAmount(
            planBusinessId = planBusinessId ?: throw Util.missingProperty(
                "planBusinessId", "planBusinessId", reader
            ),
            rewardAmount = rewardAmount ?: throw Util.missingProperty(
                "rewardAmount", "rewardAmount", reader
            )
        )
    }

    override fun toString(): String {
        val capacity = 44
        return StringBuilder(capacity).append("GeneratedJsonAdapter(BusinessIdRewardAmount)").toString()
    }
}
