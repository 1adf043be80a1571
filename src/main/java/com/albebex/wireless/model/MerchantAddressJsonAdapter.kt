/*
 * Converts MerchantAddress to and from JSON with Moshi. fromJson walks the object once, stores
 * each of the five known keys into a local, skips anything else and then calls the primary
 * constructor. Because every field is nullable, absent keys and JSON nulls both end up as null
 * without error. toJson writes the five keys in a fixed order through a single nullable String
 * adapter.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MerchantAddressJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MerchantAddress>() {
    /**
     * Each name's position is the index selectName returns, matching branches 0 to 4 below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("address", "city", "country", "state", "zipCode")
    
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "address")
    
    override fun fromJson(reader: JsonReader): MerchantAddress {
        var address: String? = null
        var city: String? = null
        var country: String? = null
        var state: String? = null
        var zipCode: String? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> address = nullableStringAdapter.fromJson(reader)
                1 -> city = nullableStringAdapter.fromJson(reader)
                2 -> country = nullableStringAdapter.fromJson(reader)
                3 -> state = nullableStringAdapter.fromJson(reader)
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                4 -> zipCode = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return MerchantAddress(
            address = address,
            city = city,
            country = country,
            state = state,
            zipCode = zipCode
        )
    }
    
    override fun toJson(writer: JsonWriter, value_: MerchantAddress?) {
        // A null value throws instead of writing JSON null; nullSafe() wraps the adapter to allow
        // it.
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
        writer.name("zipCode")
        nullableStringAdapter.toJson(writer, value_.zipCode)
        writer.endObject()
    }
    
    /**
     * 37 = 21 characters of GeneratedJsonAdapter( + 15 of MerchantAddress + 1 for the parenthesis.
     */
    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("MerchantAddress")
            append(')')
        }
}
