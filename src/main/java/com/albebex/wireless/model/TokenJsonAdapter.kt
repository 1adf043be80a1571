/*
 * Converts a Token to and from a JSON object with snake_case keys using Moshi. The delegate
 * adapters are looked up once from the Moshi instance at construction and shared by both
 * directions. fromJson reads keys in any order, skips unknown ones, and builds the Token only
 * after the object ends, failing if a required field is null or absent. toJson writes all four
 * keys in one fixed order.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TokenJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Token>() {
    /**
     * The position of each name is the index selectName returns, so this order must match the when
     * branches in fromJson: "token_type" is 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "access_token", "expires_in", "refresh_token",
        "token_type",
    )

    /**
     * Serves both access_token and token_type; rejects JSON null, so both fields are required.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "accessToken",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "expiresIn",
    )

    /**
     * Accepts JSON null, so refresh_token may be null or missing entirely.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "refreshToken",
    )

    override fun toString(): String = "GeneratedJsonAdapter(Token)"
    override fun fromJson(reader: JsonReader): Token {
        // Nullable locals let the code tell a key not yet seen from one that was read.
        var accessToken: String? = null
        var expiresIn: Int? = null
        var refreshToken: String? = null
        var tokenType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys give -1; skipping name and value lets extra fields pass without
                    // error.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    accessToken = stringAdapter.fromJson(reader)
                    // An explicit null fails here at once, while a missing key fails only when the
                    // Token is built.
                    if (accessToken == null) {
                        throw Util.unexpectedNull(
                            "accessToken",
                            "access_token",
                            reader,
                        )
                    }
                }
                1 -> {
                    expiresIn = intAdapter.fromJson(reader)
                    if (expiresIn == null) {
                        throw Util.unexpectedNull(
                            "expiresIn",
                            "expires_in",
                            reader,
                        )
                    }
                }
                // If a key repeats, the last value read wins; this holds for every field.
                2 -> refreshToken = nullableStringAdapter.fromJson(reader)
                3 -> {
                    tokenType = stringAdapter.fromJson(reader)
                    if (tokenType == null) {
                        throw Util.unexpectedNull(
                            "tokenType",
                            "token_type",
                            reader,
                        )
                    }
                }
            }
        }
        reader.endObject()
        // For example {"access_token":"a","expires_in":3600} lacks token_type and throws
        // missingProperty for tokenType.
        return Token(
            accessToken = accessToken ?: throw Util.missingProperty(
                "accessToken",
                "access_token",
                reader,
            ),
            expiresIn = expiresIn ?: throw Util.missingProperty(
                "expiresIn",
                "expires_in",
                reader,
            ),
            refreshToken = refreshToken,
            tokenType = tokenType ?: throw Util.missingProperty(
                "tokenType",
                "token_type",
                reader,
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value_: Token?) {
        // A null Token is rejected; callers wrap this adapter with nullSafe() to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.name("expires_in")
        intAdapter.toJson(writer, value_.expiresIn)
        writer.name("refresh_token")
        nullableStringAdapter.toJson(writer, value_.refreshToken)
        writer.name("token_type")
        stringAdapter.toJson(writer, value_.tokenType)
        writer.endObject()
    }
}
