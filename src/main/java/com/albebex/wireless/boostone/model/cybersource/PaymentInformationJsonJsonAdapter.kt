/*
 * Converts PaymentInformationJson to and from a JSON object with one property, "card", whose
 * content is handled by the CardJson adapter obtained from Moshi. Reading ignores unknown names
 * and fails on a missing or null card. Writing needs a non-null value.
 */
package com.albebex.wireless.boostone.model.cybersource

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PaymentInformationJsonJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PaymentInformationJson>() {

    /**
     * Index 0 matches the card branch in fromJson, and every other name yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("card")

    private val cardJsonAdapter: JsonAdapter<CardJson> = moshi.adapter(CardJson::class.java,
            emptySet(), "card")

    override fun fromJson(reader: JsonReader): PaymentInformationJson {
        var card: CardJson? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // {"card":null} fails here, while a duplicated card key keeps the last value read.
                0 -> card = cardJsonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("card", "card",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PaymentInformationJson(
            card = card ?: throw Util.missingProperty("card", "card", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PaymentInformationJson?) {
        // Callers that may pass null must wrap this adapter with nullSafe(), as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("card")
        cardJsonAdapter.toJson(writer, value_.card)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PaymentInformationJson)"
}
