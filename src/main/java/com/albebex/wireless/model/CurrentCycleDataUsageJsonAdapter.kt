/*
 * Converts CurrentCycleDataUsage to and from a JSON object with "cycle" and "data" fields. Each
 * field is decoded and encoded by its own nullable adapter, fetched once from Moshi at
 * construction. Reading loops over the object's names, assigns recognised ones and skips unknown
 * names with their values, so field order in the input does not matter. Writing throws on a null
 * value and always emits both names in the order cycle, data.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CurrentCycleDataUsageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CurrentCycleDataUsage>() {
    /**
     * The position of each name here is the index selectName returns, so it must stay in step with
     * the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cycle", "data")

    private val nullableBillCycleAdapter: JsonAdapter<BillCycle?> =
        moshi.adapter(BillCycle::class.java, emptySet(), "cycle")

    private val nullableCurrentDataUsageAdapter: JsonAdapter<CurrentDataUsage?> =
        moshi.adapter(CurrentDataUsage::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): CurrentCycleDataUsage {
        var cycle: BillCycle? = null
        var data: CurrentDataUsage? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> cycle = nullableBillCycleAdapter.fromJson(reader)
                1 -> data = nullableCurrentDataUsageAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field absent from the input stays null here.
        return CurrentCycleDataUsage(cycle, data)
    }

    override fun toJson(
        writer: JsonWriter,
        value: CurrentCycleDataUsage?,
    ) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("cycle")
        nullableBillCycleAdapter.toJson(writer, value.cycle)
        writer.name("data")
        nullableCurrentDataUsageAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(43) {
            append("GeneratedJsonAdapter(").append("CurrentCycleDataUsage").append(')')
        }
}
