/*
 * Converts PeriodJson to and from a JSON object with endDateTime and startDateTime, sharing one
 * nullable string adapter for both. Neither key is required: absent keys, explicit nulls and an
 * empty object {} all give a PeriodJson with null fields, so fromJson raises no missing-property
 * error. toJson writes end before start, with null values subject to the writer's serializeNulls
 * setting.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class PeriodJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PeriodJson>() {
    private val options: JsonReader.Options = JsonReader.Options.of("endDateTime", "startDateTime")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "endDateTime")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): PeriodJson {
        var endDateTime: String? = null
        var startDateTime: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"startDateTime":"s"} only index 1 matches, so the result has startDateTime "s"
            // and endDateTime null.
            when (reader.selectName(options)) {
                0 -> endDateTime = nullableStringAdapter.fromJson(reader)
                1 -> startDateTime = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Needed because selectName leaves an unmatched name in place.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PeriodJson (
            endDateTime = endDateTime,
            startDateTime = startDateTime
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: PeriodJson?) {
        // Null input is refused; use nullSafe to write JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("endDateTime")
        nullableStringAdapter.toJson(writer, value.endDateTime)
        writer.name("startDateTime")
        nullableStringAdapter.toJson(writer, value.startDateTime)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "PeriodJson" + ")"
    }
}
