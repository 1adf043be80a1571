/*
 * Reads and writes FlxJson as a JSON object holding one required key, jwk, whose value is handled
 * by the JwkJson adapter from Moshi; other keys are skipped on read.
 */
package com.albebex.wireless.model.cybersource

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util

class FlxJsonJsonAdapter(moshi: Moshi) : JsonAdapter<FlxJson>() {

    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf("jwk"))

    private val jwkJsonAdapter: JsonAdapter<JwkJson> =
        moshi.adapter(JwkJson::class.java, emptySet(), "jwk")

    override fun fromJson(reader: JsonReader): FlxJson? {
        reader.beginObject()

        var jwk: JwkJson? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip both the name and its value
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for jwk throws at once; a missing key is reported after
                // endObject instead.
                0 -> jwk = jwkJsonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jwk", "jwk", reader)
            }
        }
        reader.endObject()
        return FlxJson(
            jwk = jwk ?: throw Util.missingProperty("jwk", "jwk", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FlxJson?) {
        // Only a non-null FlxJson can be written; callers wanting JSON null must wrap this
        // adapter.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("jwk")
        jwkJsonAdapter.toJson(writer, value_.jwk)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FlxJson)"
}
