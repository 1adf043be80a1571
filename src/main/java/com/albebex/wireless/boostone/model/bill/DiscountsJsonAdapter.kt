/*
 * Converts Discounts to and from a JSON object holding a "total" amount and a "breakdown" array.
 * Each array element is read by the DiscountBreakdown adapter that Moshi resolves for the list
 * type. fromJson gathers both keys in any order and skips others. It builds Discounts only after
 * the object closes, so a missing or null key fails the whole read. toJson writes "total" then
 * "breakdown".
 */
package com.albebex.wireless.boostone.model.bill

import com.albebex.wireless.boostone.dataremote.model.AmountJson

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class DiscountsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Discounts>() {

    /**
     * Index 0 is "total" and 1 is "breakdown", matching the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("total", "breakdown")

    private val amountJsonAdapter = moshi.adapter<AmountJson>(AmountJson::class.java, emptySet(), "total")

    /**
     * Resolved for the parameterized type List<DiscountBreakdown>, so Moshi supplies a collection
     * adapter that delegates each element to the DiscountBreakdown adapter.
     */
    private val listOfDiscountBreakdownAdapter = moshi.adapter<List<DiscountBreakdown>>(
        Types.newParameterizedType(List::class.java, DiscountBreakdown::class.java),
        emptySet(),
        "breakdown",
    )

    override fun fromJson(reader: JsonReader): Discounts {
        reader.beginObject()

        var total: AmountJson? = null
        var breakdown: List<DiscountBreakdown>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> total = amountJsonAdapter.fromJson(reader)
                    ?: throw com.squareup.moshi.internal.Util.unexpectedNull("total", "total", reader)

                // An empty JSON array is accepted and yields an empty list; only JSON null fails
                // here, and an absent key fails later at construction.
                1 -> breakdown = listOfDiscountBreakdownAdapter.fromJson(reader)
                    ?: throw com.squareup.moshi.internal.Util.unexpectedNull("breakdown", "breakdown", reader)

                -1 -> {
                    // An unmatched name is left pending by selectName, so it is skipped along with
                    // its whole value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Example: {"total":{...}} with no "breakdown" passes the loop but fails here with
        // missingProperty for "breakdown"; a repeated key keeps its last value.
        return Discounts(
            total = total ?: throw com.squareup.moshi.internal.Util.missingProperty("total", "total", reader),
            breakdown = breakdown ?: throw com.squareup.moshi.internal.Util.missingProperty("breakdown", "breakdown", reader),
        )
    }

    /**
     * Null input is rejected; callers must wrap this adapter with nullSafe() to write null.
     */
    override fun toJson(writer: JsonWriter, value: Discounts?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total"); amountJsonAdapter.toJson(writer, value.total)
        writer.name("breakdown"); listOfDiscountBreakdownAdapter.toJson(writer, value.breakdown)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Discounts)"
}
