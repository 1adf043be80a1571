/*
 * Converts PaymentPreferences to and from a single-key JSON object through Moshi. fromJson skips
 * unrecognised keys and fails unless paymentDescriptor is present and non-null; if the key
 * repeats, the last value wins. toJson always writes that one key.
 */
package com.albebex.wireless.webinterface

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

class PaymentPreferencesJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentPreferences>() {
    private val options: JsonReader.Options = JsonReader.Options.of("paymentDescriptor")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "paymentDescriptor")

    override fun fromJson(reader: JsonReader): PaymentPreferences {
        // The value stays null until the key is read, and an explicit JSON null throws at once, so
        // a null after the loop means the key was absent; for example, {} fails with a
        // missing-property error.
        var paymentDescriptor: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    paymentDescriptor = stringAdapter.fromJson(reader)
                    if (paymentDescriptor == null) {
                        throw Util.unexpectedNull("paymentDescriptor", "paymentDescriptor", reader)
                    }
                }
            }
        }
        reader.endObject()
        if (paymentDescriptor == null) {
            throw Util.missingProperty("paymentDescriptor", "paymentDescriptor", reader)
        }
        return PaymentPreferences(paymentDescriptor = paymentDescriptor)
    }

    override fun toJson(writer: JsonWriter, value_: PaymentPreferences?) {
        // A null input is rejected rather than written as JSON null; callers that need JSON null
        // wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("paymentDescriptor")
        stringAdapter.toJson(writer, value_.paymentDescriptor)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PaymentPreferences)"
}
