/*
 * Converts AddPaymentMethodJson to and from a JSON object with three required keys, one of which,
 * cardDetails, is itself an object. Strings go through a shared String adapter, and the nested
 * object is handed to whatever adapter Moshi supplies for AddCardJson, so the card fields are
 * validated there. Reading accepts keys in any order and skips unknown ones, and writing emits
 * paymentMethodType, cardDetails and postalCode in that order.
 */
package com.albebex.wireless.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

class AddPaymentMethodJsonJsonAdapter(moshi: Moshi) : JsonAdapter<AddPaymentMethodJson>() {
    private val options: JsonReader.Options = JsonReader.Options.of("paymentMethodType", "cardDetails", "postalCode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "paymentMethodType")

    /**
     * Resolved through Moshi when this adapter is built, so the nested object's parsing rules come
     * from the AddCardJson adapter rather than from this class.
     */
    private val addCardJsonAdapter: JsonAdapter<AddCardJson> = moshi.adapter(AddCardJson::class.java, emptySet(), "cardDetails")

    override fun fromJson(reader: JsonReader): AddPaymentMethodJson {
        reader.beginObject()
        var paymentMethodType: String? = null
        var cardDetails: AddCardJson? = null
        var postalCode: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // Unknown name: skip it and its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    paymentMethodType = this.stringAdapter.fromJson(reader)
                    if (paymentMethodType == null) {
                        throw Util.unexpectedNull("paymentMethodType", "paymentMethodType", reader)
                    }
                }
                1 -> {
                    // The nested adapter consumes the whole cardDetails object, braces included,
                    // before the loop moves on to the next key.
                    cardDetails = this.addCardJsonAdapter.fromJson(reader)
                    if (cardDetails == null) {
                        throw Util.unexpectedNull("cardDetails", "cardDetails", reader)
                    }
                }
                2 -> {
                    postalCode = this.stringAdapter.fromJson(reader)
                    if (postalCode == null) {
                        throw Util.unexpectedNull("postalCode", "postalCode", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Checked in declaration order, so when several keys are missing only the first of them is
        // reported.
        if (paymentMethodType == null) {
            throw Util.missingProperty("paymentMethodType", "paymentMethodType", reader)
        }
        // For example {"paymentMethodType":"card","postalCode":"1"} fails here on cardDetails even
        // though both strings are valid.
        if (cardDetails == null) {
            throw Util.missingProperty("cardDetails", "cardDetails", reader)
        }
        if (postalCode == null) {
            throw Util.missingProperty("postalCode", "postalCode", reader)
        }
        return AddPaymentMethodJson(paymentMethodType, cardDetails, postalCode)
    }

    override fun toJson(writer: JsonWriter, value_: AddPaymentMethodJson?) {
        // Throws instead of writing null; nullSafe() on this adapter allows null values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("paymentMethodType")
        this.stringAdapter.toJson(writer, value_.paymentMethodType)
        writer.name("cardDetails")
        this.addCardJsonAdapter.toJson(writer, value_.cardDetails)
        writer.name("postalCode")
        this.stringAdapter.toJson(writer, value_.postalCode)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = "GeneratedJsonAdapter(AddPaymentMethodJson)"
        return sb
    }
}
