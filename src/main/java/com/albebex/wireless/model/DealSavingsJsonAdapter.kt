/*
 * Converts DealSavings to and from a JSON object with two string fields and one array of UsedOffer
 * objects. fromJson matches each key against a three-entry option table and skips unknown keys. It
 * hands the array to a list adapter, which in turn uses whatever adapter Moshi holds for
 * UsedOffer. toJson writes the three keys in table order.
 */
package com.albebex.wireless.model


import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DealSavingsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DealSavings>() {
    private val options: Options = Options.of("totalsavings", "usedoffers", "usedoffersocunt")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "totalsavings")

    /**
     * Types.newParameterizedType builds the List<UsedOffer> type, so Moshi resolves a collection
     * adapter for UsedOffer elements rather than one for a raw List.
     */
    private val nullableListOfUsedOfferAdapter: JsonAdapter<List<UsedOffer>?> = moshi.adapter(Types.newParameterizedType(List::class.java, UsedOffer::class.java), emptySet(), "usedoffers")

    public override fun fromJson(reader: JsonReader): DealSavings {
        var totalsavings: String? = null
        var usedoffers: List<UsedOffer>? = null
        var usedoffersocunt: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    // Skipping both name and value keeps the reader positioned at the next key.
                    reader.skipValue()
                }
                0 -> totalsavings = this.nullableStringAdapter.fromJson(reader)
                1 -> usedoffers = this.nullableListOfUsedOfferAdapter.fromJson(reader)
                2 -> usedoffersocunt = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A missing usedoffers key yields null, not an empty list, while an empty JSON array gives
        // an empty list.
        return DealSavings(totalsavings, usedoffers, usedoffersocunt)
    }

    public override fun toJson(writer: JsonWriter, value_: DealSavings?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("totalsavings")
        this.nullableStringAdapter.toJson(writer, value_.totalsavings)
        writer.name("usedoffers")
        this.nullableListOfUsedOfferAdapter.toJson(writer, value_.usedoffers)
        writer.name("usedoffersocunt")
        this.nullableStringAdapter.toJson(writer, value_.usedoffersocunt)
        writer.endObject()
    }

    /**
     * 33 is the exact length of GeneratedJsonAdapter(DealSavings): 21 + 11 + 1.
     */
    public override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(", "DealSavings",
        ")") }
}
