/*
 * Converts EligiblePaymentMethod to and from a JSON object with the single key paymentMethodName.
 * The options table and the string adapter are built once from the given Moshi and then reused on
 * every call. fromJson finds the key by index and skips every other key. It fails when the value
 * is null or when the key never appears.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util

class EligiblePaymentMethodJsonAdapter(moshi: Moshi) : JsonAdapter<EligiblePaymentMethod>() {

    private val options = Options.of("paymentMethodName")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "paymentMethodName")

    /**
     * Capacity 43 is the exact result length: 21 characters for the prefix, 21 for the class name
     * and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("EligiblePaymentMethod").append(')') }

    override fun toJson(writer: JsonWriter, value_: EligiblePaymentMethod?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("paymentMethodName")
        stringAdapter.toJson(writer, value_.paymentMethodName)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): EligiblePaymentMethod {
        reader.beginObject()
        var paymentMethodName: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped along with their values, so extra fields in the
                    // input do not cause an error.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    paymentMethodName = stringAdapter.fromJson(reader)
                    // A present but null value fails here, while the check after the loop covers a
                    // key that never appeared at all.
                    if (paymentMethodName == null) {
                        throw Util.unexpectedNull("paymentMethodName", "paymentMethodName", reader)
                    }
                }
            }
        }
        reader.endObject()

        if (paymentMethodName == null) {
            throw Util.missingProperty("paymentMethodName", "paymentMethodName", reader)
        }

        return EligiblePaymentMethod(paymentMethodName)
    }
}
