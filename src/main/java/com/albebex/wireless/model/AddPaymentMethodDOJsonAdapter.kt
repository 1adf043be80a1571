/*
 * Converts AddPaymentMethodDO to and from JSON, handing the nested cardDetails object to an
 * AddCardDO adapter from the same Moshi instance. fromJson collects the four keys into nullable
 * locals while reading, then requires every one of them after the closing brace. There are no
 * defaults, so a missing key always fails. toJson writes the keys back in constructor order.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AddPaymentMethodDOJsonAdapter(moshi: Moshi) : JsonAdapter<AddPaymentMethodDO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("paymentMethodType",
            "cardDetails", "postalCode", "isDefault")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "paymentMethodType")

    private val addCardDOAdapter: JsonAdapter<AddCardDO> = moshi.adapter<AddCardDO>(AddCardDO::class.java,
            emptySet(), "cardDetails")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
            emptySet(), "isDefault")

    override fun fromJson(reader: JsonReader): AddPaymentMethodDO {
        var paymentMethodType: String? = null
        var cardDetails: AddCardDO? = null
        var postalCode: String? = null
        // Boxed so that null can mean the key was never seen, which a primitive false could not
        // signal.
        var isDefault: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped, and a repeated key keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    paymentMethodType = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("paymentMethodType", "paymentMethodType",
                                    reader)
                }
                // Parsing of the nested object is handed to addCardDOAdapter, so its own errors
                // for absent or null card fields come out of this call.
                1 -> cardDetails = addCardDOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardDetails", "cardDetails", reader)
                2 -> postalCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postalCode",
                        "postalCode", reader)
                3 -> isDefault = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDefault", "isDefault", reader)
            }
        }
        reader.endObject()
        // Missing keys are reported in parameter order: a payload holding only postalCode fails on
        // paymentMethodType first.
        return AddPaymentMethodDO(
            paymentMethodType = paymentMethodType ?: throw Util.missingProperty("paymentMethodType", "paymentMethodType", reader),
            cardDetails = cardDetails ?: throw Util.missingProperty("cardDetails", "cardDetails",
                    reader),
            postalCode = postalCode ?: throw Util.missingProperty("postalCode", "postalCode",
                    reader),
            isDefault = isDefault ?: throw Util.missingProperty("isDefault", "isDefault", reader)
        )
    }

    /**
     * Fields are written in constructor order, and cardDetails goes out as a nested object; a null
     * value throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: AddPaymentMethodDO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("paymentMethodType")
        stringAdapter.toJson(writer, value_.paymentMethodType)

        writer.name("cardDetails")
        addCardDOAdapter.toJson(writer, value_.cardDetails)

        writer.name("postalCode")
        stringAdapter.toJson(writer, value_.postalCode)

        writer.name("isDefault")
        booleanAdapter.toJson(writer, value_.isDefault)

        writer.endObject()
    }

    /**
     * 40 is the exact length: 21 for "GeneratedJsonAdapter(", 18 for "AddPaymentMethodDO" and 1
     * for ")".
     */
    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("AddPaymentMethodDO").append(')')
        }
}
