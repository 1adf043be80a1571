/*
 * Converts BillBreakdown to and from a JSON object with Moshi's streaming reader and writer.
 * Reading gathers each known field into a nullable local and builds the object only after the
 * closing brace, so key order in the input does not matter. Both fields are required and non-null,
 * and writing emits both keys in a fixed order.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BillBreakdownJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BillBreakdown>() {

    /**
     * Positions here are what selectName returns: 0 for amount, 1 for billItemId.
     */
    private val options = JsonReader.Options.of(
        "amount",
        "billItemId"
    )

    private val amountAdapter = moshi.adapter<Amount>(Amount::class.java, emptySet(), "amount")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "billItemId")

    override fun fromJson(reader: JsonReader): BillBreakdown {
        var amount: Amount? = null
        var billItemId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails at once instead of reaching the missing-property
                    // check below.
                    amount = amountAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("amount", "amount", reader)
                }
                1 -> {
                    billItemId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("billItemId", "billItemId", reader)
                }
                else -> {
                    // selectName gave -1 for an unrecognized key without consuming it, so the name
                    // and its value are both skipped and extra fields are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key absent from the input leaves its local null and throws here; if a key repeats, the
        // last value wins.
        return BillBreakdown(
            amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
            billItemId = billItemId ?: throw Util.missingProperty("billItemId", "billItemId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BillBreakdown?) {
        when (value) {
            null -> throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            else ->
                writer.apply {
                    beginObject()
                    name("amount")
                    amountAdapter.toJson(writer, value.amount)
                    name("billItemId")
                    stringAdapter.toJson(writer, value.billItemId)
                    endObject()
                }
        }
    }

    override fun toString() = "GeneratedJsonAdapter(BillBreakdown)"
}
