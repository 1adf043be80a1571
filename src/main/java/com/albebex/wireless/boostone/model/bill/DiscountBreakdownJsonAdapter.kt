/*
 * Converts DiscountBreakdown to and from a JSON object with "type" and "amount" keys. The string
 * goes through Moshi's String adapter and the amount through whatever adapter Moshi supplies for
 * AmountJson. fromJson accepts the keys in any order, ignores unknown keys, and requires both to
 * be present and non-null. toJson always writes "type" first, then "amount".
 */
package com.albebex.wireless.boostone.model.bill

import com.albebex.wireless.boostone.dataremote.model.AmountJson

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class DiscountBreakdownJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DiscountBreakdown>() {

    /**
     * Index 0 is "type" and 1 is "amount", matching the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "amount")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "type")

    private val amountJsonAdapter = moshi.adapter<AmountJson>(AmountJson::class.java, emptySet(), "amount")

    override fun fromJson(reader: JsonReader): DiscountBreakdown {
        reader.beginObject()

        var type: String? = null
        var amount: AmountJson? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader)
                    ?: throw com.squareup.moshi.internal.Util.unexpectedNull("type", "type", reader)

                // The nested amount object is read entirely by the AmountJson adapter; only a JSON
                // null is rejected here.
                1 -> amount = amountJsonAdapter.fromJson(reader)
                    ?: throw com.squareup.moshi.internal.Util.unexpectedNull("amount", "amount", reader)

                -1 -> {
                    // An unknown name must be consumed before its value, or the next selectName
                    // would see the value's token instead of a name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Missing keys are reported here, "type" before "amount"; if a key appeared twice, the
        // value read last is used.
        return DiscountBreakdown(
            type = type ?: throw com.squareup.moshi.internal.Util.missingProperty("type", "type", reader),
            amount = amount ?: throw com.squareup.moshi.internal.Util.missingProperty("amount", "amount", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: DiscountBreakdown?) {
        // Null input is rejected; wrap this adapter with nullSafe() to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type"); stringAdapter.toJson(writer, value.type)
        writer.name("amount"); amountJsonAdapter.toJson(writer, value.amount)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DiscountBreakdown)"
}
