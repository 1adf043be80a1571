/*
 * Maps CybersourceJWKJson to and from a JSON object whose only recognized key is encodedJWK, which
 * holds a string. fromJson walks the object once, keeps the encodedJWK value, and discards every
 * other key. toJson writes just that key. The adapter passes the string through without decoding
 * or checking its content.
 */
package com.albebex.wireless.model.cybersource

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class CybersourceJWKJsonJsonAdapter(
    moshi: Moshi,
): JsonAdapter<CybersourceJWKJson>() {
    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("CybersourceJWKJson").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("encodedJWK")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "encodedJWK")

    public override fun fromJson(reader: JsonReader): CybersourceJWKJson {
        var encodedJWK: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // If encodedJWK appears twice, the later value wins; a JSON null throws instead.
                0 -> encodedJWK = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("encodedJWK", "encodedJWK", reader)
            }
        }
        reader.endObject()
        // An object without encodedJWK, such as {}, fails here with a missing-property error.
        return CybersourceJWKJson(
            encodedJWK = encodedJWK ?: throw Util.missingProperty("encodedJWK", "encodedJWK", reader)
        )
    }

    /**
     * Passing null throws; wrap this adapter with nullSafe() for nullable values.
     */
    public override fun toJson(writer: JsonWriter, value_: CybersourceJWKJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("encodedJWK")
        stringAdapter.toJson(writer, value_.encodedJWK)
        writer.endObject()
    }
}
