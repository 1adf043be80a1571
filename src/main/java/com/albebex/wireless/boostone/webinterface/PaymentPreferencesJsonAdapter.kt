/*
 * Reads and writes PaymentPreferences as a JSON object with the single key paymentDescriptor,
 * using one String adapter for the value. Unknown keys are skipped, and reading fails unless the
 * descriptor is present and non-null.
 */
package com.albebex.wireless.boostone.webinterface

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

class PaymentPreferencesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentPreferences>() {

    private val options: Options = Options.of("paymentDescriptor")

    private val paymentDescriptorAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "paymentDescriptor")


    /**
     * Passing null throws; callers that need null support wrap the adapter with nullSafe, as the
     * message says.
     */
    override fun toJson(writer: JsonWriter, value_: PaymentPreferences?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("paymentDescriptor")
        paymentDescriptorAdapter.toJson(writer, value_.paymentDescriptor)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): PaymentPreferences {
        reader.beginObject()
        var paymentDescriptor: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // {"paymentDescriptor":null} throws unexpectedNull here, while an absent key
                // reaches missingProperty when the object is built.
                0 -> paymentDescriptor = paymentDescriptorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentDescriptor", "paymentDescriptor", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // endObject runs before this check, so the whole object is consumed even when the
        // exception follows.
        return PaymentPreferences(
            paymentDescriptor = paymentDescriptor ?: throw Util.missingProperty("paymentDescriptor", "paymentDescriptor", reader)
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(PaymentPreferences)"
}
