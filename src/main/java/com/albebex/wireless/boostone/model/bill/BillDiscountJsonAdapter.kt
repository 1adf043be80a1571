/*
 * Converts BillDiscount to and from a two-key JSON object, "type" and "value", using Moshi's
 * String and Double adapters. fromJson collects both values in any order, skips unknown keys, and
 * constructs the object only after the closing brace, so both keys are required. toJson writes
 * them back in that fixed order.
 */
package com.albebex.wireless.boostone.model.bill

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class BillDiscountJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BillDiscount>() {

    /**
     * Index 0 is "type" and 1 is "value", which must stay in step with the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "value")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "type")

    private val doubleAdapter = moshi.adapter<Double>(Double::class.java, emptySet(), "value")

    override fun fromJson(reader: JsonReader): BillDiscount {
        reader.beginObject()

        var type: String? = null
        var value: Double? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for "type" is rejected here instead of being stored.
                0 -> type = stringAdapter.fromJson(reader)
                    ?: throw com.squareup.moshi.internal.Util.unexpectedNull("type", "type", reader)

                1 -> value = doubleAdapter.fromJson(reader)
                    ?: throw com.squareup.moshi.internal.Util.unexpectedNull("value__", "value", reader)

                -1 -> {
                    // An unmatched name is still pending after selectName, so it is skipped before
                    // its value. For example, {"type":"A","value":5.0,"note":"x"} skips "note" and
                    // yields BillDiscount("A", 5.0).
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // A missing key raises missingProperty here, with "type" checked before "value"; a
        // repeated key keeps its last value.
        return BillDiscount(
            type = type ?: throw com.squareup.moshi.internal.Util.missingProperty("type", "type", reader),
            value = value ?: throw com.squareup.moshi.internal.Util.missingProperty("value__", "value", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: BillDiscount?) {
        // Null input is rejected, so callers must wrap this adapter with nullSafe() to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type"); stringAdapter.toJson(writer, value.type)
        writer.name("value"); doubleAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BillDiscount)"
}
