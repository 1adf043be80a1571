/*
 * Converts Line objects to and from JSON with Moshi. fromJson reads the four known keys in any
 * order and skips the others, while toJson always writes all four. The three string fields share
 * one nullable-string adapter, and selected uses a boolean adapter.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LineJsonAdapter(moshi: Moshi) : JsonAdapter<Line>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "phoneNumber", "simNetwork", "selected")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "selected")

    override fun fromJson(reader: JsonReader): Line {
        var name: String? = null
        var phoneNumber: String? = null
        var simNetwork: String? = null
        var selected: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> phoneNumber = nullableStringAdapter.fromJson(reader)
                2 -> simNetwork = nullableStringAdapter.fromJson(reader)
                // An explicit null for selected is rejected, but a missing key is allowed and
                // becomes false on return, e.g. {"name":"A"} yields selected = false.
                3 -> selected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selected", "selected", reader)
                -1 -> {
                    // A key outside options, such as "id", is skipped together with its value, so
                    // parsing goes on.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Line(name, phoneNumber, simNetwork, selected ?: false)
    }

    override fun toJson(writer: JsonWriter, value_: Line?) {
        if (value_ == null) {
            // A null Line is refused here; a caller that wants to write null wraps the adapter
            // with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("phoneNumber")
        nullableStringAdapter.toJson(writer, value_.phoneNumber)
        writer.name("simNetwork")
        nullableStringAdapter.toJson(writer, value_.simNetwork)
        writer.name("selected")
        booleanAdapter.toJson(writer, value_.selected)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Line)"
}
