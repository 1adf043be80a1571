/*
 * Converts DataUsageBreakdown objects to and from JSON objects with seven named fields, using
 * Moshi. Reading matches each key against a fixed options table and hands its value to a String or
 * Amount adapter taken from Moshi at construction. The object is built only after the whole JSON
 * object has been read. Writing emits all seven keys in a fixed order through the same delegate
 * adapters.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DataUsageBreakdownJsonAdapter(moshi: Moshi) : JsonAdapter<DataUsageBreakdown>() {
    /**
     * The order of these names sets the index that selectName returns in fromJson, so it must stay
     * aligned with the when branches; for example, "total" is index 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "source",
        "sourceType",
        "usageType",
        "endsOn",
        "total",
        "used",
        "remaining",
    )
    /**
     * Resolved once and reused for all four string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "source")
    /**
     * Resolved once and reused for total, used and remaining.
     */
    private val nullableAmountAdapter: JsonAdapter<Amount?> = moshi.adapter(Amount::class.java, emptySet(), "total")

    override fun fromJson(reader: JsonReader): DataUsageBreakdown {
        reader.beginObject()
        // Every field starts as null, so a key missing from the JSON leaves its property null, and
        // a repeated key keeps its last value.
        var source: String? = null
        var sourceType: String? = null
        var usageType: String? = null
        var endsOn: String? = null
        var total: Amount? = null
        var used: Amount? = null
        var remaining: Amount? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A result of -1 means the key matched no option, so both the name and its
                    // value are skipped and reading continues at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> source = nullableStringAdapter.fromJson(reader)
                1 -> sourceType = nullableStringAdapter.fromJson(reader)
                2 -> usageType = nullableStringAdapter.fromJson(reader)
                3 -> endsOn = nullableStringAdapter.fromJson(reader)
                4 -> total = nullableAmountAdapter.fromJson(reader)
                5 -> used = nullableAmountAdapter.fromJson(reader)
                6 -> remaining = nullableAmountAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return DataUsageBreakdown(
            source = source,
            sourceType = sourceType,
            usageType = usageType,
            endsOn = endsOn,
            total = total,
            used = used,
            remaining = remaining,
        )
    }

    override fun toJson(writer: JsonWriter, value: DataUsageBreakdown?) {
        // A null object is rejected here instead of being written as JSON null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // A null property still goes to the delegate adapter, so whether its key appears depends
        // on the writer's serializeNulls setting.
        writer.name("source"); nullableStringAdapter.toJson(writer, value.source)
        writer.name("sourceType"); nullableStringAdapter.toJson(writer, value.sourceType)
        writer.name("usageType"); nullableStringAdapter.toJson(writer, value.usageType)
        writer.name("endsOn"); nullableStringAdapter.toJson(writer, value.endsOn)
        writer.name("total"); nullableAmountAdapter.toJson(writer, value.total)
        writer.name("used"); nullableAmountAdapter.toJson(writer, value.used)
        writer.name("remaining"); nullableAmountAdapter.toJson(writer, value.remaining)
        writer.endObject()
    }

    /**
     * Gives a fixed label naming the target type.
     */
    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(").append("DataUsageBreakdown").append(')') }
}
