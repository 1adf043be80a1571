/*
 * Converts the JSON object with the single boolean key isValidUsername to and from
 * ProfileNameValidateResponseTO, using a boolean adapter obtained once from Moshi. Reading fails
 * if the key is absent or null, and skips unknown keys.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProfileNameValidateResponseTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProfileNameValidateResponseTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("isValidUsername")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isValidUsername")

    /**
     * The capacity 51 is the exact result length: 21 for the prefix, 29 for the type name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("ProfileNameValidateResponseTO").append(')')
    }

    override fun fromJson(reader: JsonReader): ProfileNameValidateResponseTO {
        var isValidUsername: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, and an explicit null is rejected
                // here, before the absence check below.
                0 -> isValidUsername = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isValidUsername", "isValidUsername", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A null local at this point can only mean the key never appeared, so it is reported as a
        // missing property.
        return ProfileNameValidateResponseTO(
            isValidUsername = isValidUsername
                ?: throw Util.missingProperty("isValidUsername", "isValidUsername", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProfileNameValidateResponseTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isValidUsername")
        booleanAdapter.toJson(writer, value_.isValidUsername)
        writer.endObject()
    }
}
