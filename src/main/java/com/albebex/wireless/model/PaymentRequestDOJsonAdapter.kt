/*
 * Reads and writes PaymentRequestDO as a JSON object with the keys amount and paymentMethodId.
 * Amount goes to Moshi's adapter for that class and the id to a string adapter. Both keys are
 * required: fromJson gathers them in any order, ignores unknown keys and builds the object only
 * after the closing brace. toJson writes amount and then paymentMethodId.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class PaymentRequestDOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentRequestDO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "paymentMethodId")

    private val amountAdapter: JsonAdapter<Amount> = moshi.adapter(Amount::class.java,
            emptySet(), "amount")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "paymentMethodId")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): PaymentRequestDO {
        var amount: Amount? = null
        var paymentMethodId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"paymentMethodId":"p","amount":{...}} the names select 1 then 0. An explicit
            // null for either key throws unexpectedNull immediately, and a repeated key keeps its
            // last value.
            when (reader.selectName(options)) {
                0 -> amount = amountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
                1 -> paymentMethodId =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentMethodId", "paymentMethodId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // On a miss selectName does not consume the name, so it is skipped before its
                    // value.
                    reader.skipValue()
                }
            }
        }
        // An absent key surfaces below as missingProperty, after the reader has left the object.
        reader.endObject()
        return PaymentRequestDO (
            amount = amount ?: throw Util.missingProperty("amount","amount", reader),
            paymentMethodId = paymentMethodId ?: throw Util.missingProperty("paymentMethodId","paymentMethodId", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: PaymentRequestDO?) {
        // Writing a null request is an error; the nullSafe wrapper is needed to emit JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        amountAdapter.toJson(writer, value.amount)
        writer.name("paymentMethodId")
        stringAdapter.toJson(writer, value.paymentMethodId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "PaymentRequestDO" + ")"
    }
}
