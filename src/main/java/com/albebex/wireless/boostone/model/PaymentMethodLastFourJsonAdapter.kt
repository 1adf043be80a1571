/*
 * Converts PaymentMethodLastFour to and from a JSON object with one required lastFourDigits string
 * and skips any other keys.
 */
package com.albebex.wireless.boostone.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PaymentMethodLastFourJsonAdapter(moshi: Moshi) :
    JsonAdapter<PaymentMethodLastFour>() {
    private val options: JsonReader.Options = JsonReader.Options.of("lastFourDigits")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "lastFourDigits")

    override fun fromJson(reader: JsonReader): PaymentMethodLastFour {
        reader.beginObject()
        var lastFourDigits: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null is rejected here with unexpectedNull, before the field
                // could be assigned.
                0 -> lastFourDigits = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "lastFourDigits", "lastFourDigits", reader
                    )
            }
        }
        reader.endObject()
        // A key that never appeared leaves the local null and is reported as missingProperty
        // instead, which keeps the two failures apart; for example {} fails here while
        // {"lastFourDigits":null} fails in the loop.
        return PaymentMethodLastFour(
            lastFourDigits = lastFourDigits
                ?: throw Util.missingProperty(
                    "lastFourDigits",
                    "lastFourDigits", reader
                )
        )
    }

    /**
     * Writing always emits exactly one key, and a null instance is refused because the adapter
     * itself is not null-safe.
     */
    override fun toJson(writer: JsonWriter, value_: PaymentMethodLastFour?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lastFourDigits")
        stringAdapter.toJson(writer, value_.lastFourDigits)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(43) { append("GeneratedJsonAdapter(PaymentMethodLastFour)") }
}
