/*
 * Reads and writes AddCardResponse as a JSON object with a single required string key "id", and
 * ignores any other keys on input.
 */
package com.albebex.wireless.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

class AddCardResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AddCardResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): AddCardResponse {
        reader.beginObject()
        var id: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // Unknown name: skip it and its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // For example {"id":"abc","extra":1} yields AddCardResponse("abc") because
                    // "extra" maps to -1 and is skipped, while {"id":null} fails right here.
                    id = this.stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Reached when the key never appeared, as with {}, which is reported as a different error
        // from an explicit null.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        return AddCardResponse(id)
    }

    override fun toJson(writer: JsonWriter, value_: AddCardResponse?) {
        // Null cannot be written directly; wrap this adapter with nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = "GeneratedJsonAdapter(AddCardResponse)"
        return sb
    }
}
