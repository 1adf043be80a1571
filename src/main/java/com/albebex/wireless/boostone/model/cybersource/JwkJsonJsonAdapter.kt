/*
 * Converts JSON objects with the string properties "e", "n" and "kid" to and from JwkJson, using
 * one String adapter from Moshi for all three. Reading accepts the names in any order and fills a
 * nullable local for each property. It skips unknown names and builds the object only after the
 * loop, so each property can be checked for absence. Writing emits the three names in a fixed
 * order.
 */
package com.albebex.wireless.boostone.model.cybersource

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class JwkJsonJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<JwkJson>() {

    /**
     * Positions 0, 1 and 2 here must match the branches in fromJson, and reordering the names
     * would assign values to the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("e", "n", "kid")

    /**
     * Shared by all three properties, since each is a plain String.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "e")

    override fun fromJson(reader: JsonReader): JwkJson {
        var e: String? = null
        var n: String? = null
        var kid: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> e = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("e", "e", reader)
                1 -> n = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("n", "n", reader)
                2 -> kid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kid", "kid",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each missing property is reported by its own name, so {"e":"x","n":"y"} throws for kid.
        return JwkJson(
            e = e ?: throw Util.missingProperty("e", "e", reader),
            n = n ?: throw Util.missingProperty("n", "n", reader),
            kid = kid ?: throw Util.missingProperty("kid", "kid", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: JwkJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("e")
        stringAdapter.toJson(writer, value_.e)
        writer.name("n")
        stringAdapter.toJson(writer, value_.n)
        writer.name("kid")
        stringAdapter.toJson(writer, value_.kid)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(JwkJson)"
}
