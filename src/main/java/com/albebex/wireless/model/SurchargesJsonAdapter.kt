/*
 * Converts Surcharges to and from a JSON object with the required keys breakdown and total, each
 * handled by a Moshi adapter built in the constructor. fromJson fills nullable locals while
 * scanning keys, then fails if either is still null, and toJson writes both keys in fixed order.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SurchargesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Surcharges>() {
    private val options: JsonReader.Options = JsonReader.Options.of("breakdown", "total")
    private val listOfTaxBreakdownAdapter: JsonAdapter<List<TaxBreakdown>> = moshi.adapter(Types.newParameterizedType(List::class.java, TaxBreakdown::class.java), emptySet(), "breakdown")
    private val amountAdapter: JsonAdapter<Amount> = moshi.adapter(Amount::class.java, emptySet(), "total")
    override fun fromJson(reader: JsonReader): Surcharges {
        reader.beginObject()
        var breakdown: List<TaxBreakdown>? = null
        var total: Amount? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null is rejected here at once through Util.unexpectedNull,
                // which is a separate error from a key that never appears.
                0 -> breakdown = listOfTaxBreakdownAdapter.fromJson(reader) ?: throw Util.unexpectedNull("breakdown", "breakdown", reader)
                1 -> total = amountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
            }
        }
        reader.endObject()
        // A local that is still null here means its key was absent, so for example an object
        // holding only total throws missingProperty for breakdown, and skipped unknown keys never
        // count.
        return Surcharges(
            breakdown = breakdown ?: throw Util.missingProperty("breakdown", "breakdown", reader),
            total = total ?: throw Util.missingProperty("total", "total", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Surcharges?) {
        // Null input throws instead of writing JSON null, so callers that need nullable output
        // wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("breakdown")
        listOfTaxBreakdownAdapter.toJson(writer, value_.breakdown)
        writer.name("total")
        amountAdapter.toJson(writer, value_.total)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Surcharges").append(')') }
}
