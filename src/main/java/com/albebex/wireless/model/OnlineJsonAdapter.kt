/*
 * Maps Online to and from a JSON object whose only recognised key is website. Any other key is
 * skipped on read, and a missing or null website yields Online(null).
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OnlineJsonAdapter(moshi: Moshi) : JsonAdapter<Online>() {
    private val options = JsonReader.Options.of("website")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "website")

    override fun toString(): String {
        // 28 is the exact length: 21 for the prefix, 6 for Online and 1 for the parenthesis.
        return buildString(28) {
            append("GeneratedJsonAdapter(").append("Online").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): Online {
        reader.beginObject()
        var website: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> website = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Online(website)
    }

    override fun toJson(writer: JsonWriter, value_: Online?) {
        // A null Online throws, and callers must wrap the adapter with nullSafe to write JSON
        // null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("website")
        nullableStringAdapter.toJson(writer, value_.website)
        writer.endObject()
    }
}
