/*
 * Converts CurrentDataUsage to and from a JSON object with six optional fields, reusing one
 * adapter per value type. The string adapter serves type and endsOn, the Amount adapter serves
 * total, used and remaining, and a list adapter serves breakdown. Reading collects each recognised
 * field into a local variable, skips unknown names with their values, and builds the object after
 * the closing brace is consumed, so absent fields end up null. Writing throws on a null value and
 * emits all six names in a fixed order, writing nulls for empty fields.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CurrentDataUsageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CurrentDataUsage>() {
    /**
     * Names are matched by position, so "type" is 0 and "breakdown" is 5; this order must line up
     * with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "endsOn", "total", "used", "remaining", "breakdown")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "type")

    private val nullableAmountAdapter: JsonAdapter<Amount?> =
        moshi.adapter(Amount::class.java, emptySet(), "total")

    /**
     * Types.newParameterizedType builds List<DataUsageBreakdown> as a runtime type, so Moshi
     * resolves an adapter for the element class rather than for a raw List.
     */
    private val nullableListOfDataUsageBreakdownAdapter: JsonAdapter<List<DataUsageBreakdown>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, DataUsageBreakdown::class.java),
            emptySet(),
            "breakdown",
        )

    override fun fromJson(reader: JsonReader): CurrentDataUsage {
        var type: String? = null
        var endsOn: String? = null
        var total: Amount? = null
        var used: Amount? = null
        var remaining: Amount? = null
        var breakdown: List<DataUsageBreakdown>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = nullableStringAdapter.fromJson(reader)
                1 -> endsOn = nullableStringAdapter.fromJson(reader)
                2 -> total = nullableAmountAdapter.fromJson(reader)
                3 -> used = nullableAmountAdapter.fromJson(reader)
                4 -> remaining = nullableAmountAdapter.fromJson(reader)
                // A JSON null for "breakdown" yields a null list, not an empty one.
                5 -> breakdown = nullableListOfDataUsageBreakdownAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CurrentDataUsage(
            type = type,
            endsOn = endsOn,
            total = total,
            used = used,
            remaining = remaining,
            breakdown = breakdown,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: CurrentDataUsage?,
    ) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("endsOn")
        nullableStringAdapter.toJson(writer, value.endsOn)
        writer.name("total")
        nullableAmountAdapter.toJson(writer, value.total)
        writer.name("used")
        nullableAmountAdapter.toJson(writer, value.used)
        writer.name("remaining")
        nullableAmountAdapter.toJson(writer, value.remaining)
        writer.name("breakdown")
        nullableListOfDataUsageBreakdownAdapter.toJson(writer, value.breakdown)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(38) {
            append("GeneratedJsonAdapter(").append("CurrentDataUsage").append(')')
        }
}
