/*
 * Converts CurrentCycleDataSummary to and from a JSON object with a single "current" field. The
 * field's contents are handed to a CurrentCycleDataUsage adapter that Moshi supplies. Reading
 * walks the object's names, decodes "current" and skips any other name together with its value.
 * Writing rejects a null summary and emits "current" even when its value is null.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CurrentCycleDataSummaryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CurrentCycleDataSummary>() {
    private val options: JsonReader.Options = JsonReader.Options.of("current")

    private val nullableCurrentCycleDataUsageAdapter: JsonAdapter<CurrentCycleDataUsage?> =
        moshi.adapter(CurrentCycleDataUsage::class.java, emptySet(), "current")

    override fun fromJson(reader: JsonReader): CurrentCycleDataSummary {
        var current: CurrentCycleDataUsage? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for "current" and -1 for any name outside options; a repeated
            // "current" overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> current = nullableCurrentCycleDataUsageAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "current" never appears, the summary is built with null.
        return CurrentCycleDataSummary(current)
    }

    override fun toJson(
        writer: JsonWriter,
        value: CurrentCycleDataSummary?,
    ) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("current")
        nullableCurrentCycleDataUsageAdapter.toJson(writer, value.current)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(45) {
            append("GeneratedJsonAdapter(").append("CurrentCycleDataSummary").append(')')
        }
}
