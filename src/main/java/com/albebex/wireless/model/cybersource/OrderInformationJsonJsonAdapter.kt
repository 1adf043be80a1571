/*
 * Maps OrderInformationJson to a JSON object with a single required billTo key and passes the
 * nested value to the BillToJson adapter. Unknown keys are skipped, and a missing or null billTo
 * makes reading throw.
 */
package com.albebex.wireless.model.cybersource

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util

class OrderInformationJsonJsonAdapter(moshi: Moshi) : JsonAdapter<OrderInformationJson>() {

    /**
     * selectName returns 0 for billTo, the only name listed, and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf("billTo"))

    private val billToJsonAdapter: JsonAdapter<BillToJson> =
        moshi.adapter(BillToJson::class.java, emptySet(), "billTo")

    override fun fromJson(reader: JsonReader): OrderInformationJson? {
        reader.beginObject()

        var billTo: BillToJson? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip both the name and its value
                    reader.skipName()
                    // skipValue consumes the whole value, including nested objects or arrays, so
                    // the loop resumes at the next name.
                    reader.skipValue()
                }
                0 -> billTo = billToJsonAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("billTo", "billTo", reader)
            }
        }
        reader.endObject()
        return OrderInformationJson(
            billTo = billTo ?: throw Util.missingProperty("billTo", "billTo", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: OrderInformationJson?) {
        // Writing a null OrderInformationJson throws instead of emitting JSON null.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("billTo")
        billToJsonAdapter.toJson(writer, value_.billTo)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OrderInformationJson)"
}
