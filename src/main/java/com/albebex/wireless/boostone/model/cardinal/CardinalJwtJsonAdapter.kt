/*
 * Converts CardinalJwt to and from a JSON object with one "token" key. When reading, fromJson
 * walks the object's keys and matches each against the options table. It keeps the last token
 * value it sees and skips every other key. When writing, toJson writes that one field back out.
 * Both directions hand the string itself to the String adapter that Moshi supplies at
 * construction.
 */
package com.albebex.wireless.boostone.model.cardinal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CardinalJwtJsonAdapter(moshi: Moshi) :
        JsonAdapter<CardinalJwt>() {
    /**
     * The parsed mapping of JSON key names to their corresponding object properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token")

    /**
     * Adapter for the specific type of String.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java,
            emptySet(),
            "token")

    @Suppress("MemberVisibilityCanBePrivate")
    override fun toJson(writer: JsonWriter, value_: CardinalJwt?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.endObject()
    }

    /**
     * The capacity of 33 is exactly the length of "GeneratedJsonAdapter(CardinalJwt)", which is 20
     * + 1 + 11 + 1.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter").append("(").append("CardinalJwt").append(")")
    }

    override fun fromJson(reader: JsonReader): CardinalJwt {
        var token: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, so 0 means "token" and -1 means any
            // other key; a repeated "token" key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    // Known name, parse it into the structure.
                    token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with no "token" key reaches this point with token still null and fails, so
        // parsing {} throws missingProperty.
        return CardinalJwt(token
                    ?: throw Util.missingProperty("token", "token", reader))
    }
}
