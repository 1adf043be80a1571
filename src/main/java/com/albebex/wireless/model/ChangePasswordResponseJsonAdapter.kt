/*
 * Converts ChangePasswordResponse to and from JSON with Moshi, using a single non-null String
 * delegate for both fields. fromJson skips unknown keys and requires both values. An explicit null
 * fails at that key, and an absent key fails when the object is built, so the constructor only
 * receives two non-null strings.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChangePasswordResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ChangePasswordResponse>() {

    private val options = JsonReader.Options.of("message", "status")

    /**
     * Created under the label "message" but also used for status.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): ChangePasswordResponse {
        var message: String? = null
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                1 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
            }
        }
        reader.endObject()
        // message is checked before status, so when both keys are missing the error names message.
        return ChangePasswordResponse(
                message = message ?: throw Util.missingProperty("message", "message", reader),
                status = status ?: throw Util.missingProperty("status", "status", reader))
    }

    override fun toJson(writer: JsonWriter, value_: ChangePasswordResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String = ("GeneratedJsonAdapter(" + "ChangePasswordResponse" + ")").toString()
}
