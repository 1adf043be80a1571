/*
 * Converts OfferAddress to and from a JSON object of four optional string fields. A single
 * nullable String adapter reads and writes all of them. Unknown keys are skipped, and any missing
 * or null key leaves its property null. Output always lists address, city, country and state in
 * that order.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OfferAddressJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OfferAddress>() {
    /**
     * selectName returns the index of the key in this list, which the when branches below rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("address", "city", "country",
        "state")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "address")

    override fun fromJson(reader: JsonReader): OfferAddress {
        reader.beginObject()
        var address: String? = null
        var city: String? = null
        var country: String? = null
        var state: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown keys are skipped, name then value, so the loop continues at the next
                    // key.
                    reader.skipValue()
                }
                0 -> address = nullableStringAdapter.fromJson(reader)
                1 -> city = nullableStringAdapter.fromJson(reader)
                2 -> country = nullableStringAdapter.fromJson(reader)
                3 -> state = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Every property may stay null, so an empty object {} gives an OfferAddress with four
        // nulls.
        return OfferAddress(
                address = address,
                city = city,
                country = country,
                state = state)
    }

    /**
     * Throws on null instead of writing JSON null; wrap with nullSafe() for nullable values.
     */
    override fun toJson(writer: JsonWriter, value_: OfferAddress?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("address")
        nullableStringAdapter.toJson(writer, value_.address)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value_.city)
        writer.name("country")
        nullableStringAdapter.toJson(writer, value_.country)
        writer.name("state")
        nullableStringAdapter.toJson(writer, value_.state)
        writer.endObject()
    }

    /**
     * The capacity 34 is the exact length of GeneratedJsonAdapter(OfferAddress).
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("OfferAddress").append(')')
    }
}
