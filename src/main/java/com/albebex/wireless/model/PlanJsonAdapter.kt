/*
 * Converts Plan objects to and from JSON objects with the keys name, price and lines, handing each
 * value to an adapter taken from the supplied Moshi instance. fromJson matches each key by its
 * index in options, skips unknown keys, and builds the Plan only after the closing brace. toJson
 * writes all three keys in that same fixed order.
 */
package com.albebex.wireless.model

import com.squareup.moshi.Types

internal class PlanJsonAdapter(
    moshi: com.squareup.moshi.Moshi,
) : com.squareup.moshi.JsonAdapter<Plan>() {
    /**
     * The order of these keys sets the indexes 0 to 2 that fromJson's when branches rely on, so
     * reordering one without the other would put values into the wrong field.
     */
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of("name", "price", "lines")

    private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableAmountAdapter: com.squareup.moshi.JsonAdapter<Amount?> =
        moshi.adapter(Amount::class.java, emptySet(), "price")

    private val nullableListOfLineAdapter: com.squareup.moshi.JsonAdapter<List<Line>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Line::class.java), emptySet(), "lines")

    /**
     * The capacity 26 is the exact length of the result "GeneratedJsonAdapter(Plan)": 21
     * characters for the prefix, 4 for Plan and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Plan").append(')')
    }

    override fun fromJson(reader: com.squareup.moshi.JsonReader): Plan {
        var name: String? = null
        var price: Amount? = null
        // Any key missing from the input leaves its field null, because all three fields are
        // nullable and none is checked afterwards.
        var lines: List<Line>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The name and the value of an unknown key are both skipped, so the reader is
                    // positioned at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                // If a key appears twice in the input, the later value wins, because each match
                // just reassigns the local.
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> price = nullableAmountAdapter.fromJson(reader)
                2 -> lines = nullableListOfLineAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Plan(
            name = name,
            price = price,
            lines = lines
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: Plan?) {
        if (value_ == null) {
            // Only non-null Plans can be written directly; a null value throws unless the adapter
            // is wrapped with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        // The name is always written. Whether a null value then shows up in the output depends on
        // the writer's setting for serialising nulls.
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("price")
        nullableAmountAdapter.toJson(writer, value_.price)
        writer.name("lines")
        nullableListOfLineAdapter.toJson(writer, value_.lines)
        writer.endObject()
    }
}
