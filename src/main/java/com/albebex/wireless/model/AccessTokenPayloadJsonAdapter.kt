/*
 * Converts AccessTokenPayload to and from a JSON object that holds one required string,
 * "username". Reading walks every key, keeps username, skips unknown keys and fails if username is
 * null or absent; writing rejects a null payload and emits only that one key.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccessTokenPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccessTokenPayload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("username")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "username"
    )

    override fun fromJson(reader: JsonReader): AccessTokenPayload {
        var username: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for "username" and -1 for any other key; if username appears
            // twice, the last value wins.
            when (reader.selectName(options)) {
                0 -> username = stringAdapter.fromJson(reader)?:throw Util.unexpectedNull(
                    "username", "username", reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This check runs after endObject, so {"id":1} is read in full and then fails with
        // missingProperty.
        return username?.let { AccessTokenPayload(
            username = it
        ) } ?: throw Util.missingProperty("username", "username", reader)
    }

    override fun toJson(writer: JsonWriter, value_: AccessTokenPayload?) {
        // A nullable payload needs nullSafe(), which handles null before this method is called.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("username")
        stringAdapter.toJson(writer, value_.username)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AccessTokenPayload)"
}
