/*
 * Maps OrderHistoryItemDI to and from a four-key JSON object in which only id is required.
 * fromJson walks the object's members and reads each value with a String or Double adapter from
 * Moshi, chosen by the name's index in options. It then checks that id was present. toJson writes
 * all four keys in the order of options.
 */
package com.albebex.wireless.boostone.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class OrderHistoryItemDIJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderHistoryItemDI>() {
    /**
     * Indices 0 to 3 here must stay aligned with the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "date",
            "price",
            "status",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "id",
        )

    /**
     * Reused for both date and status.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "date",
        )

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter<Double?>(
            Double::class.javaObjectType,
            emptySet(),
            "price",
        )

    override fun fromJson(reader: JsonReader): OrderHistoryItemDI {
        var id: String? = null
        var date: String? = null
        var price: Double? = null
        var status: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // A present but null id, as in {"id": null, "price": 9.5}, fails here without
                    // reading the rest of the object.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> date = nullableStringAdapter.fromJson(reader)
                2 -> price = nullableDoubleAdapter.fromJson(reader)
                3 -> status = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Discarding the value after the unknown name leaves the reader on the next
                    // member or at the end of the object.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An absent id never enters branch 0, so it is caught only here; date, price and status
        // may all be missing.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }

        return OrderHistoryItemDI(
            id = id,
            date = date,
            price = price,
            status = status,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: OrderHistoryItemDI?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("date")
        nullableStringAdapter.toJson(writer, value_.date)

        writer.name("price")
        nullableDoubleAdapter.toJson(writer, value_.price)

        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)

        writer.endObject()
    }

    /**
     * Capacity 40 is the exact length of the result: 21 characters of prefix, 18 of class name and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(").append("OrderHistoryItemDI").append(')') }
}
