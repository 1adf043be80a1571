/*
 * Converts ItemDetails to and from a JSON object with five optional keys. fromJson accepts the
 * keys in any order, looks up each one's index in options, and hands its value to an adapter that
 * the Moshi instance supplied at construction. toJson writes all five keys in a fixed order
 * through the same adapters. Every property is nullable and none is checked as required, so a
 * missing key and an explicit JSON null both end up as null.
 */
package com.albebex.wireless.boostone.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ItemDetailsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ItemDetails>() {
    /**
     * Each name's position is the index selectName returns, so this order must match the when
     * branches in fromJson; for example, "tax" is 3 and "quantity" is 4.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "name",
            "product",
            "cost",
            "tax",
            "quantity",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "name",
        )

    private val nullableProductAdapter: JsonAdapter<Product?> =
        moshi.adapter<Product?>(
            Product::class.java,
            emptySet(),
            "product",
        )

    /**
     * Shared by cost and tax, since both are nullable Double values.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter<Double?>(
            Double::class.javaObjectType,
            emptySet(),
            "cost",
        )

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(
            Int::class.javaObjectType,
            emptySet(),
            "quantity",
        )

    override fun fromJson(reader: JsonReader): ItemDetails {
        var name: String? = null
        var product: Product? = null
        var cost: Double? = null
        var tax: Double? = null
        var quantity: Int? = null

        reader.beginObject()
        // A key repeated in the input is read each time it appears, and the last value wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> product = nullableProductAdapter.fromJson(reader)
                2 -> cost = nullableDoubleAdapter.fromJson(reader)
                3 -> tax = nullableDoubleAdapter.fromJson(reader)
                4 -> quantity = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName alone would leave the value pending; skipValue discards it,
                    // including any nested object or array, so the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ItemDetails(
            name = name,
            product = product,
            cost = cost,
            tax = tax,
            quantity = quantity,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ItemDetails?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)

        writer.name("product")
        nullableProductAdapter.toJson(writer, value_.product)

        writer.name("cost")
        nullableDoubleAdapter.toJson(writer, value_.cost)

        writer.name("tax")
        nullableDoubleAdapter.toJson(writer, value_.tax)

        writer.name("quantity")
        nullableIntAdapter.toJson(writer, value_.quantity)

        writer.endObject()
    }

    /**
     * Capacity 33 is the exact length of the result: 21 characters of prefix, 11 of class name and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(").append("ItemDetails").append(')') }
}
