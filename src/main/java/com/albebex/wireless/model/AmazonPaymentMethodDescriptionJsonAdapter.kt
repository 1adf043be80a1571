package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AmazonPaymentMethodDescriptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AmazonPaymentMethodDescription>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("token", "lastFourDigits")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "token")

    override fun fromJson(reader: JsonReader): AmazonPaymentMethodDescription {
        @Suppress("NAME_SHADOWING") var reader = reader
        var token: String? = null
        var lastFourDigits: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> token = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("token", "token", reader)
                1 -> lastFourDigits = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lastFourDigits", "lastFourDigits", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AmazonPaymentMethodDescription(
            token = token ?: throw Util.missingProperty("token", "token", reader),
            lastFourDigits = lastFourDigits
                ?: throw Util.missingProperty("lastFourDigits", "lastFourDigits", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AmazonPaymentMethodDescription?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("lastFourDigits")
        stringAdapter.toJson(writer, value_.lastFourDigits)
        writer.endObject()
    }

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("AmazonPaymentMethodDescription").append(')')
    }
}
