/*
 * Converts Links to and from JSON with Moshi. A one-entry options table matches the self key, and
 * a non-null string adapter handles its value. fromJson tolerates extra keys, and toJson writes
 * self alone.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LinksJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Links>() {
    private val options: JsonReader.Options = JsonReader.Options.of("self")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "self"
    )

    override fun fromJson(reader: JsonReader): Links {
        var self: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A self key that is present but null fails at once with unexpectedNull, which
                // names the JSON path.
                0 -> self = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "self", "self", reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing self fails with missingProperty, so {} or {"other":1} throws instead of
        // building a Links.
        return Links(
            self = self ?: throw Util.missingProperty("self", "self", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Links?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("self")
        stringAdapter.toJson(writer, value_.self)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Links)"
}
