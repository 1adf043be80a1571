/*
 * Reads and writes CardJson as a flat JSON object with five string keys through Moshi's streaming
 * API. One String adapter, fetched from the Moshi instance at construction, serves all five
 * fields. fromJson gathers each field into a nullable local while it scans keys in any order and
 * skips unknown ones. It then builds the object only if all five were present. toJson writes the
 * keys in a fixed order: number, expirationMonth, expirationYear, securityCode, type.
 */
package com.albebex.wireless.model.cybersource

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class CardJsonJsonAdapter(
    moshi: Moshi,
): JsonAdapter<CardJson>() {
    public override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("CardJson").append(')')
    }

    /**
     * selectName returns a name's position in this list, so the when branches 0 to 4 must stay in
     * the same order as these names.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("number", "expirationMonth", "expirationYear", "securityCode", "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "number")

    public override fun fromJson(reader: JsonReader): CardJson {
        var number: String? = null
        var expirationMonth: String? = null
        var expirationYear: String? = null
        var securityCode: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For example, {"type":"X","extra":1} yields 4 for type, then -1 for extra, whose name
            // and value are both skipped so the reader stays aligned on the next key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for any field throws at once; it is not treated as a
                // missing key.
                0 -> number = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number",
                    "number", reader)
                1 -> expirationMonth = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expirationMonth", "expirationMonth", reader)
                2 -> expirationYear = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expirationYear", "expirationYear", reader)
                3 -> securityCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("securityCode", "securityCode", reader)
                4 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                    "type", reader)
            }
        }
        reader.endObject()
        // This runs after endObject, so a missing key is reported only once the whole object has
        // been consumed. If several are absent, the error names the first one in argument order.
        return CardJson(
            number = number ?: throw Util.missingProperty("number", "number", reader),
            expirationMonth = expirationMonth ?: throw Util.missingProperty("expirationMonth", "expirationMonth", reader),
            expirationYear = expirationYear ?: throw Util.missingProperty("expirationYear", "expirationYear", reader),
            securityCode = securityCode ?: throw Util.missingProperty("securityCode", "securityCode", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: CardJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("number")
        stringAdapter.toJson(writer, value_.number)
        writer.name("expirationMonth")
        stringAdapter.toJson(writer, value_.expirationMonth)
        writer.name("expirationYear")
        stringAdapter.toJson(writer, value_.expirationYear)
        writer.name("securityCode")
        stringAdapter.toJson(writer, value_.securityCode)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
