/*
 * Converts ProfileNameValidate to and from JSON with both keys required. Reading checks twice: a
 * JSON null fails at once when its key is read, and a key that never appears fails after the
 * closing brace. Valid input therefore needs both altRefNum and username as strings.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProfileNameValidateJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileNameValidate>() {
    private val options = JsonReader.Options.of("altRefNum", "username")

    /**
     * A single non-nullable String adapter serves both keys. It still returns null for JSON null,
     * which the read branches turn into an exception.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "altRefNum")

    override fun toString(): String {
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("ProfileNameValidate").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ProfileNameValidate {
        reader.beginObject()
        var altRefNum: String? = null
        var username: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The locals stay nullable only to detect absence. A present key holding null
                // throws here, naming the property and its JSON key.
                0 -> altRefNum = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("altRefNum", "altRefNum", reader)
                1 -> username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username", "username", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"altRefNum":"a1"} passes the loop but fails here on username.
        return ProfileNameValidate(altRefNum ?: throw Util.missingProperty("altRefNum", "altRefNum", reader), username
                ?: throw Util.missingProperty("username", "username", reader))
    }

    override fun toJson(writer: JsonWriter, value_: ProfileNameValidate?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("altRefNum")
        stringAdapter.toJson(writer, value_.altRefNum)
        writer.name("username")
        stringAdapter.toJson(writer, value_.username)
        writer.endObject()
    }
}
