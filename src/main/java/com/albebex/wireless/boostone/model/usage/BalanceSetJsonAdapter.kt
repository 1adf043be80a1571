/*
 * Moshi adapter that reads a JSON object into BalanceSet and writes it back under the keys network
 * and balances. fromJson collects the two values with nullable adapters and builds the object once
 * the closing brace is consumed. The list adapter delegates each element to whatever adapter Moshi
 * provides for DataUsageBalance.
 */
package com.albebex.wireless.boostone.model.usage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BalanceSetJsonAdapter(moshi: Moshi) : JsonAdapter<BalanceSet>() {

    private val options: JsonReader.Options = JsonReader.Options.of("network", "balances")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "network")

    /**
     * The parameterized List type lets Moshi resolve the element adapter; a JSON null list reads
     * as null, not as an empty list.
     */
    private val nullableListOfDataUsageBalanceAdapter: JsonAdapter<List<DataUsageBalance>?> = moshi.adapter(Types.newParameterizedType(List::class.java, DataUsageBalance::class.java),
        emptySet(), "balances",
    )

    override fun fromJson(reader: JsonReader): BalanceSet {
        var network: String? = null
        var balances: List<DataUsageBalance>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> network = nullableStringAdapter.fromJson(reader)
                1 -> balances = nullableListOfDataUsageBalanceAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A missing key leaves its field null, and a repeated key keeps its last value.
        return BalanceSet(network = network, balances = balances)
    }

    override fun toJson(writer: JsonWriter, value: BalanceSet?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are emitted on every call, and null values follow the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("network")
        nullableStringAdapter.toJson(writer, value.network)
        writer.name("balances")
        nullableListOfDataUsageBalanceAdapter.toJson(writer, value.balances)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BalanceSet)"
}
