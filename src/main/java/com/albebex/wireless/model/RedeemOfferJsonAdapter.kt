/*
 * Reads and writes RedeemOffer as a JSON object with one optional redeemResult key, passing the
 * nested value to the RedeemResult adapter that Moshi supplies. A missing key and an explicit null
 * both give a null redeemResult, not an error.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RedeemOfferJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RedeemOffer>() {
    private val options: JsonReader.Options = JsonReader.Options.of("redeemResult")

    private val nullableRedeemResultAdapter: JsonAdapter<RedeemResult?> =
        moshi.adapter(RedeemResult::class.java, emptySet(), "redeemResult")

    /**
     * 33 is the exact length of the resulting string.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("RedeemOffer").append(')')
    }

    override fun fromJson(reader: JsonReader): RedeemOffer {
        var redeemResult: RedeemResult? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> redeemResult = nullableRedeemResultAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RedeemOffer(
            redeemResult = redeemResult
        )
    }

    override fun toJson(writer: JsonWriter, value_: RedeemOffer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("redeemResult")
        // A null result is written as a JSON null; whether the pair is kept depends on the
        // writer's serializeNulls setting.
        nullableRedeemResultAdapter.toJson(writer, value_.redeemResult)
        writer.endObject()
    }
}
