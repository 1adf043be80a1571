/*
 * Reads and writes BoostProfile as a JSON object with Moshi, sending both fields through one
 * nullable String delegate. Both properties are nullable, so fromJson never fails on a missing or
 * null key and builds the object directly from whatever was found. Unknown keys are skipped.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BoostProfileJsonAdapter(moshi: Moshi) : JsonAdapter<BoostProfile>() {

    private val options = JsonReader.Options.of("username", "avatar")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "username")

    override fun fromJson(reader: JsonReader): BoostProfile {
        var username: String? = null
        var avatar: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key keeps the last value read.
                0 -> username = nullableStringAdapter.fromJson(reader)
                1 -> avatar = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return BoostProfile(
                username = username,
                avatar = avatar)
    }

    /**
     * A null BoostProfile is refused, while a null username or avatar is passed to the delegate
     * unchanged.
     */
    override fun toJson(writer: JsonWriter, value_: BoostProfile?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("username")
        nullableStringAdapter.toJson(writer, value_.username)
        writer.name("avatar")
        nullableStringAdapter.toJson(writer, value_.avatar)
        writer.endObject()
    }

    override fun toString(): String = ("GeneratedJsonAdapter(" + "BoostProfile" + ")").toString()
}
