/*
 * Converts AddCardDO to and from a JSON object of six string fields, all required and none
 * defaulted. fromJson matches keys by their index in options, reads each value with one shared
 * string adapter, and skips unknown keys. It builds the object only after the closing brace. A
 * null value fails at its key and an absent key fails at construction; toJson writes all six keys
 * back in a fixed order.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AddCardDOJsonAdapter(moshi: Moshi) : JsonAdapter<AddCardDO>() {
    /**
     * selectName returns these indices, so cases 0 to 5 below must keep this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("brand", "expirationDate",
            "lastFourDigits", "token", "tokenType", "tokenIssuer")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "brand")

    /**
     * With no defaulted parameters there is no bitmask or reflective constructor; the constructor
     * is always called directly.
     */
    override fun fromJson(reader: JsonReader): AddCardDO {
        var brand: String? = null
        var expirationDate: String? = null
        var lastFourDigits: String? = null
        var token: String? = null
        var tokenType: String? = null
        var tokenIssuer: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier value; an explicit null throws
                    // unexpectedNull naming the key.
                    brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brand",
                            "brand", reader)
                }
                1 -> {
                    expirationDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expirationDate", "expirationDate", reader)
                }
                2 -> {
                    lastFourDigits = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastFourDigits", "lastFourDigits", reader)
                }
                3 -> {
                    token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
                            "token", reader)
                }
                4 -> {
                    tokenType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenType", "tokenType", reader)
                }
                5 -> {
                    tokenIssuer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenIssuer", "tokenIssuer", reader)
                }
            }
        }
        reader.endObject()
        // The arguments are checked in parameter order, so the first absent key is reported: a
        // payload lacking both token and tokenType fails on token.
        return AddCardDO(
            brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
            expirationDate = expirationDate ?: throw Util.missingProperty("expirationDate",
                    "expirationDate", reader),
            lastFourDigits = lastFourDigits ?: throw Util.missingProperty("lastFourDigits",
                    "lastFourDigits", reader),
            token = token ?: throw Util.missingProperty("token", "token", reader),
            tokenType = tokenType ?: throw Util.missingProperty("tokenType", "tokenType", reader),
            tokenIssuer = tokenIssuer ?: throw Util.missingProperty("tokenIssuer", "tokenIssuer", reader)
        )
    }

    /**
     * Null input throws rather than emitting JSON null; callers that need nulls must wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: AddCardDO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("brand")
        stringAdapter.toJson(writer, value_.brand)

        writer.name("expirationDate")
        stringAdapter.toJson(writer, value_.expirationDate)

        writer.name("lastFourDigits")
        stringAdapter.toJson(writer, value_.lastFourDigits)

        writer.name("token")
        stringAdapter.toJson(writer, value_.token)

        writer.name("tokenType")
        stringAdapter.toJson(writer, value_.tokenType)

        writer.name("tokenIssuer")
        stringAdapter.toJson(writer, value_.tokenIssuer)

        writer.endObject()
    }

    /**
     * 31 is the exact length: 21 for "GeneratedJsonAdapter(", 9 for "AddCardDO" and 1 for ")".
     */
    override fun toString(): String = buildString(31) {
            append("GeneratedJsonAdapter(").append("AddCardDO").append(')')
        }
}
