/*
 * Reads and writes OfferUsage as a flat JSON object of five keys through Moshi. Two shared
 * adapters cover the String and Int fields. fromJson collects values in nullable locals, skips
 * unknown keys and then calls the constructor positionally, while toJson emits the same keys in
 * the same order.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OfferUsageJsonAdapter(moshi: Moshi) : JsonAdapter<OfferUsage>() {
    /**
     * selectName returns these positions, from 0 for id through 4 for usedtoday, matching the when
     * branches below.
     */
    private val options = JsonReader.Options.of("id", "remaining", "used", "totalavaiable", "usedtoday")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "id")
    /**
     * Boxed Integer, so a JSON null reads as null, while a non-integer number such as 2.5 is
     * rejected by the reader.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "totalavaiable")

    override fun toString(): String {
        // 32 is the exact length: 21 for the prefix, 10 for OfferUsage and 1 for the parenthesis.
        return buildString(32) {
            append("GeneratedJsonAdapter(").append("OfferUsage").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): OfferUsage {
        reader.beginObject()
        var id: String? = null
        var remaining: String? = null
        var used: String? = null
        var totalavaiable: Int? = null
        var usedtoday: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> remaining = nullableStringAdapter.fromJson(reader)
                2 -> used = nullableStringAdapter.fromJson(reader)
                3 -> totalavaiable = nullableIntAdapter.fromJson(reader)
                4 -> usedtoday = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field may be null, so an empty object {} yields OfferUsage(null, null, null, null,
        // null) with no error.
        return OfferUsage(id, remaining, used, totalavaiable, usedtoday)
    }

    /**
     * Throws on a null OfferUsage. Otherwise it writes all five keys, with null ones subject to
     * the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: OfferUsage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("remaining")
        nullableStringAdapter.toJson(writer, value_.remaining)
        writer.name("used")
        nullableStringAdapter.toJson(writer, value_.used)
        writer.name("totalavaiable")
        nullableIntAdapter.toJson(writer, value_.totalavaiable)
        writer.name("usedtoday")
        nullableIntAdapter.toJson(writer, value_.usedtoday)
        writer.endObject()
    }
}
