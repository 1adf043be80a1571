/*
 * Moshi adapter between a JSON object and DataUsageBalance, using the keys balanceType,
 * hotSpotEnabled and subBalances. fromJson maps each key's options index to a local variable. It
 * reads a nullable String, a boxed Boolean and a list whose elements go through Moshi's
 * DataUsageSubBalance adapter, then calls the constructor. toJson writes the three properties back
 * in the same order.
 */
package com.albebex.wireless.boostone.model.usage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DataUsageBalanceJsonAdapter(moshi: Moshi) : JsonAdapter<DataUsageBalance>() {

    /**
     * The indices 0, 1 and 2 that selectName returns line up with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("balanceType", "hotSpotEnabled", "subBalances")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "balanceType")

    /**
     * The boxed Boolean lets a JSON null or a missing key stay null instead of defaulting to
     * false.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hotSpotEnabled")

    private val nullableListOfDataUsageSubBalanceAdapter: JsonAdapter<List<DataUsageSubBalance>?> = moshi.adapter(Types.newParameterizedType(List::class.java, DataUsageSubBalance::class.java),
        emptySet(), "subBalances",
    )

    override fun fromJson(reader: JsonReader): DataUsageBalance {
        var balanceType: String? = null
        var hotSpotEnabled: Boolean? = null
        var subBalances: List<DataUsageSubBalance>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside the three known names are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> balanceType = nullableStringAdapter.fromJson(reader)
                1 -> hotSpotEnabled = nullableBooleanAdapter.fromJson(reader)
                2 -> subBalances = nullableListOfDataUsageSubBalanceAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Any absent key leaves its argument null, so an empty object yields a balance with all
        // fields null and a null premiumData.
        return DataUsageBalance(balanceType = balanceType, hotSpotEnabled = hotSpotEnabled, subBalances = subBalances)
    }

    override fun toJson(writer: JsonWriter, value: DataUsageBalance?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Only the three constructor properties are emitted; the computed premiumData is not
        // serialized.
        writer.name("balanceType")
        nullableStringAdapter.toJson(writer, value.balanceType)
        writer.name("hotSpotEnabled")
        nullableBooleanAdapter.toJson(writer, value.hotSpotEnabled)
        writer.name("subBalances")
        nullableListOfDataUsageSubBalanceAdapter.toJson(writer, value.subBalances)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DataUsageBalance)"
}
