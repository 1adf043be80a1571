/*
 * Converts Taxes to and from a JSON object with two properties, breakdown and total, handing each
 * value to an adapter obtained from the Moshi instance given to the constructor. Writing emits
 * both keys in a fixed order. Reading accepts the keys in any order and skips unknown ones. Taxes
 * is built only after the closing brace, once both values have been seen.
 */
package com.albebex.wireless.boostone.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import com.albebex.wireless.boostone.dataremote.model.AmountJson

class TaxesJsonAdapter(moshi: Moshi) : JsonAdapter<Taxes>() {
    /**
     * Each name's position is the index selectName returns, so 0 is breakdown and 1 is total;
     * reordering the names means reordering the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("breakdown", "total")
    private val listOfTaxBreakdownAdapter: JsonAdapter<List<TaxBreakdown>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                TaxBreakdown::class.java,
            ),
            emptySet(),
            "breakdown",
        )
    private val amountJsonAdapter: JsonAdapter<AmountJson> =
        moshi.adapter(
            AmountJson::class.java,
            emptySet(),
            "total",
        )

    override fun toJson(
        writer: JsonWriter,
        value: Taxes?,
    ) {
        // A null Taxes is refused here, so writing null requires a nullSafe wrapper around this
        // adapter.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("breakdown")
        listOfTaxBreakdownAdapter.toJson(writer, value.breakdown)
        writer.name("total")
        amountJsonAdapter.toJson(writer, value.total)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Taxes {
        reader.beginObject()
        var breakdown: List<TaxBreakdown>? = null
        var total: AmountJson? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for either property fails at once through unexpectedNull instead of
                // counting as absent; a repeated key just overwrites the earlier value.
                0 ->
                    breakdown =
                        listOfTaxBreakdownAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("breakdown", "breakdown", reader)
                1 ->
                    total =
                        amountJsonAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("total", "total", reader)
            }
        }
        reader.endObject()
        // A local still null here means its key never appeared, which is reported as a missing
        // property, breakdown first if both are absent.
        return Taxes(
            breakdown = breakdown ?: throw Util.missingProperty("breakdown", "breakdown", reader),
            total = total ?: throw Util.missingProperty("total", "total", reader),
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(Taxes)"
}
