/*
 * Maps error response bodies with message and correlationId keys to BaseError and back. Both
 * fields are nullable, so fromJson has no null or missing-key checks, and keys that are absent
 * stay null.
 */
package com.albebex.wireless.boostone.dataremote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BaseErrorJsonAdapter(moshi: Moshi) : JsonAdapter<BaseError>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message", "correlationId")
    /**
     * One String adapter serves both fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "message"
    )
    override fun fromJson(reader: JsonReader): BaseError {
        var message: String? = null
        var correlationId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    message = stringAdapter.fromJson(reader)
                }

                // A JSON null here is accepted as is.
                1 ->
                    correlationId = stringAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"message":"x","code":5} becomes BaseError("x", null) because code is
        // skipped and correlationId never appears.
        return BaseError(message, correlationId)
    }
    override fun toJson(writer: JsonWriter, value: BaseError?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(
            writer,
            value.message
        )
        // Both keys are always written, even when a value is null.
        writer.name("correlationId")
        stringAdapter.toJson(
            writer,
            value.correlationId
        )
        writer.endObject()
    }
    override fun toString(): String = "GeneratedJsonAdapter(BaseError)"
}
