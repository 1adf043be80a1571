/*
 * Reads and writes Period as a JSON object with two optional string members. Neither member is
 * required, so there is no missingProperty check, and {} parses to a Period whose values are both
 * null.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

class PeriodJsonAdapter(moshi: Moshi) : JsonAdapter<Period>() {
    private val options = Options.of("endDateTime", "startDateTime")
    /**
     * A single nullable delegate serves both fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "endDateTime")

    override fun fromJson(reader: JsonReader): Period {
        reader.beginObject()
        var endDateTime: String? = null
        var startDateTime: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A repeated key keeps the last value read, including a later explicit null.
                0 -> endDateTime = nullableStringAdapter.fromJson(reader)
                1 -> startDateTime = nullableStringAdapter.fromJson(reader)
            }
        }

        reader.endObject()
        return Period(endDateTime, startDateTime)
    }

    override fun toJson(writer: JsonWriter, period: Period?) {
        // A null Period is rejected. Use nullSafe() to write one.
        if (period == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("endDateTime"); nullableStringAdapter.toJson(writer, period.endDateTime)
        writer.name("startDateTime"); nullableStringAdapter.toJson(writer, period.startDateTime)
        writer.endObject()
    }

    /**
     * 28 is the exact result length: 21 characters of prefix, 6 for Period and 1 parenthesis.
     */
    override fun toString(): String =
        buildString(capacity = 28) { append("GeneratedJsonAdapter("); append("Period"); append(')') }
}
