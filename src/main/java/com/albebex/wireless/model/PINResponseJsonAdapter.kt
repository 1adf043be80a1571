/*
 * Converts PINResponse to and from a JSON object with the keys status and message, both read and
 * written as strings through one shared adapter. Reading requires both keys with non-null values.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class PINResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PINResponse>() {
    
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "status",
            "message"
        )
    
    /**
     * One adapter serves both fields; the name status only labels the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "status")

    override fun toJson(
        writer: JsonWriter,
        response: PINResponse?,
    ) {
        // A null response throws rather than writing JSON null.
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, response.status)
        writer.name("message")
        stringAdapter.toJson(writer, response.message)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): PINResponse {
        var status: String? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key keeps the last value; JSON null for either key throws.
            when (reader.selectName(options)) {
                0 -> status =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("status", "status", reader)
                1 -> message =
                    stringAdapter.fromJson(reader)?: throw Util.unexpectedNull("message", "message", reader)
                -1 -> {
                    // Unrecognised keys are skipped with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // status is checked first, so if both keys are absent the error names status.
        return PINResponse(
            status = status?: throw Util.missingProperty("status", "status", reader),
            message = message?: throw Util.missingProperty("message", "message", reader)
        )
    }
    
    /**
     * 21 + 11 + 1 = 33 characters.
     */
    override fun toString(): String =
        buildString(33) {
            append("GeneratedJsonAdapter(").append("PINResponse").append(')')
        }
}
