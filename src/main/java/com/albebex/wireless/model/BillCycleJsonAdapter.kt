/*
 * Converts BillCycle to and from a JSON object with optional, nullable "endDate" and "startDate"
 * strings. The dates are carried as raw text, with no parsing or validation.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BillCycleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BillCycle>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("endDate", "startDate")

    /**
     * Shared by both date fields, although it is created under the endDate name.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "endDate")

    override fun fromJson(reader: JsonReader): BillCycle {
        @Suppress("NAME_SHADOWING") var reader = reader
        var endDate: String? = null
        var startDate: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A missing or null value leaves the field null; if a key repeats, the last
                // occurrence wins.
                0 -> endDate = nullableStringAdapter.fromJson(reader)
                1 -> startDate = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BillCycle(
            endDate = endDate,
            startDate = startDate
        )
    }

    override fun toJson(writer: JsonWriter, value_: BillCycle?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("endDate")
        // Output order is always endDate then startDate, whatever order the input used.
        nullableStringAdapter.toJson(writer, value_.endDate)
        writer.name("startDate")
        nullableStringAdapter.toJson(writer, value_.startDate)
        writer.endObject()
    }

    /**
     * 31 is the exact length of the built text.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("BillCycle").append(')')
    }
}
