/*
 * Converts BaseError to and from a JSON object whose "message" and "correlationId" keys are both
 * optional and nullable, with one nullable string adapter shared by both. Unknown keys are
 * skipped, and a repeated key keeps its last value.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BaseErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BaseError>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("message", "correlationId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): BaseError {
        @Suppress("NAME_SHADOWING") var reader = reader
        var message: String? = null
        var correlationId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An absent key or an explicit null leaves the field null; neither raises an
                // error.
                0 -> message = nullableStringAdapter.fromJson(reader)
                1 -> correlationId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Builds a BaseError itself even though the class is open, so keys belonging only to a
        // subclass are skipped as unknown.
        return BaseError(
            message = message,
            correlationId = correlationId
        )
    }

    override fun toJson(writer: JsonWriter, value_: BaseError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both names are written even for null values; whether a null pair appears in the output
        // depends on the writer's serializeNulls setting.
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("correlationId")
        nullableStringAdapter.toJson(writer, value_.correlationId)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("BaseError").append(')')
    }
}
