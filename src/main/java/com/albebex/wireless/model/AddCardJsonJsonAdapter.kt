/*
 * Converts card details between JSON objects and AddCardJson instances using Moshi, and requires
 * all six fields to be non-null strings. fromJson walks the object's keys in any order, matches
 * each against a precompiled name table and reads its value with one shared String adapter. Only
 * after the object closes does it check that every field was seen. toJson writes the six names in
 * a fixed order, and both directions expect the reader or writer to be positioned at an object.
 */
package com.albebex.wireless.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

class AddCardJsonJsonAdapter(moshi: Moshi) : JsonAdapter<AddCardJson>() {
    /**
     * The position of each name here is the index selectName returns, so the numbered when
     * branches in fromJson depend on this order; for example "token" is index 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("brand", "expirationDate", "lastFourDigits", "token", "tokenType", "tokenIssuer")

    /**
     * One String adapter is shared by all six fields because they have the same type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "brand")

    override fun fromJson(reader: JsonReader): AddCardJson {
        reader.beginObject()
        // Every field starts null so that after the loop null means the key never appeared; a
        // repeated key simply overwrites the earlier value.
        var brand: String? = null
        var expirationDate: String? = null
        var lastFourDigits: String? = null
        var token: String? = null
        var tokenType: String? = null
        var tokenIssuer: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // Unknown name: skip it and its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    brand = this.stringAdapter.fromJson(reader)
                    // A JSON null read by the String adapter comes back as null and is rejected
                    // here, so {"brand":null} fails at this key rather than in the
                    // missing-property checks below.
                    if (brand == null) {
                        throw Util.unexpectedNull("brand", "brand", reader)
                    }
                }
                1 -> {
                    expirationDate = this.stringAdapter.fromJson(reader)
                    if (expirationDate == null) {
                        throw Util.unexpectedNull("expirationDate", "expirationDate", reader)
                    }
                }
                2 -> {
                    lastFourDigits = this.stringAdapter.fromJson(reader)
                    if (lastFourDigits == null) {
                        throw Util.unexpectedNull("lastFourDigits", "lastFourDigits", reader)
                    }
                }
                3 -> {
                    token = this.stringAdapter.fromJson(reader)
                    if (token == null) {
                        throw Util.unexpectedNull("token", "token", reader)
                    }
                }
                4 -> {
                    tokenType = this.stringAdapter.fromJson(reader)
                    if (tokenType == null) {
                        throw Util.unexpectedNull("tokenType", "tokenType", reader)
                    }
                }
                5 -> {
                    tokenIssuer = this.stringAdapter.fromJson(reader)
                    if (tokenIssuer == null) {
                        throw Util.unexpectedNull("tokenIssuer", "tokenIssuer", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Absence checks run only after endObject so keys may arrive in any order; with
        // {"brand":"x"} alone this check passes and the next one fails on expirationDate.
        if (brand == null) {
            throw Util.missingProperty("brand", "brand", reader)
        }
        if (expirationDate == null) {
            throw Util.missingProperty("expirationDate", "expirationDate", reader)
        }
        if (lastFourDigits == null) {
            throw Util.missingProperty("lastFourDigits", "lastFourDigits", reader)
        }
        if (token == null) {
            throw Util.missingProperty("token", "token", reader)
        }
        if (tokenType == null) {
            throw Util.missingProperty("tokenType", "tokenType", reader)
        }
        if (tokenIssuer == null) {
            throw Util.missingProperty("tokenIssuer", "tokenIssuer", reader)
        }
        return AddCardJson(brand, expirationDate, lastFourDigits, token, tokenType, tokenIssuer)
    }

    override fun toJson(writer: JsonWriter, value_: AddCardJson?) {
        // This type has no null form, so a caller that may hold null must use nullSafe() on this
        // adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("brand")
        this.stringAdapter.toJson(writer, value_.brand)
        writer.name("expirationDate")
        this.stringAdapter.toJson(writer, value_.expirationDate)
        writer.name("lastFourDigits")
        this.stringAdapter.toJson(writer, value_.lastFourDigits)
        writer.name("token")
        this.stringAdapter.toJson(writer, value_.token)
        writer.name("tokenType")
        this.stringAdapter.toJson(writer, value_.tokenType)
        writer.name("tokenIssuer")
        this.stringAdapter.toJson(writer, value_.tokenIssuer)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the target type, used when the adapter is printed.
     */
    override fun toString(): String {
        val sb = "GeneratedJsonAdapter(AddCardJson)"
        return sb
    }
}
