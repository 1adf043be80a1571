/*
 * Reads and writes TaxBreakdown as a JSON object with the required keys amount and name, matched
 * by index against the options table and decoded by Amount and String adapters from Moshi. Both
 * values are gathered into nullable locals and checked after endObject, so a missing key fails
 * instead of producing a partial object.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TaxBreakdownJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TaxBreakdown>() {
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "name")
    private val amountAdapter: JsonAdapter<Amount> = moshi.adapter(Amount::class.java, emptySet(), "amount")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    override fun fromJson(reader: JsonReader): TaxBreakdown {
        reader.beginObject()
        var amount: Amount? = null
        var name: String? = null
        while (reader.hasNext()) {
            // Branch numbers follow the order of options, so 0 is amount and 1 is name, while -1
            // covers any other key, whose value is skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> amount = amountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
            }
        }
        reader.endObject()
        return TaxBreakdown(
            amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TaxBreakdown?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        amountAdapter.toJson(writer, value_.amount)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    /**
     * Only labels the adapter with its target type, and 34 is the starting capacity of the string
     * buffer.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("TaxBreakdown").append(')') }
}
