/*
 * Maps PaymentResponse to and from a JSON object with the keys success, paymentDetails and error.
 * Only success is required. The other two go through nullable adapters, so a JSON null and an
 * absent key both yield null. fromJson accepts keys in any order and skips unknown ones. toJson
 * writes all three keys in a fixed order, and the JsonWriter's serializeNulls setting decides
 * whether null fields appear.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class PaymentResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("success",
        "paymentDetails", "error")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "success")

    private val nullablePaymentDetailsAdapter: JsonAdapter<PaymentDetails?> =
            moshi.adapter(PaymentDetails::class.java, emptySet(), "paymentDetails")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "error")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): PaymentResponse {
        var success: Boolean? = null
        var paymentDetails: PaymentDetails? = null
        var error: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // success has no default. A JSON null is rejected here, and an absent key is
                // rejected after the object ends, so {"error":"x"} fails even though the other two
                // fields may be null.
                0 -> success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success", "success", reader)
                1 -> paymentDetails = nullablePaymentDetailsAdapter.fromJson(reader)
                2 -> error = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume an unmatched name, hence skipName before
                    // skipValue.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PaymentResponse (
            success = success ?: throw Util.missingProperty("success","success", reader),
            paymentDetails = paymentDetails,
            error = error
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: PaymentResponse?) {
        // A null response cannot be written directly; wrap the adapter with nullSafe for that.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        booleanAdapter.toJson(writer, value.success)
        writer.name("paymentDetails")
        nullablePaymentDetailsAdapter.toJson(writer, value.paymentDetails)
        writer.name("error")
        nullableStringAdapter.toJson(writer, value.error)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "PaymentResponse" + ")"
    }
}
