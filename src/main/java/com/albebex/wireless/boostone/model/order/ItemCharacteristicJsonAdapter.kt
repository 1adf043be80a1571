/*
 * Converts ItemCharacteristic to and from a JSON object with Moshi, reading the two names in any
 * order and skipping unknown ones. Parsing fails if either field is missing or null. Writing emits
 * name, then value. A single String adapter serves both fields.
 */
package com.albebex.wireless.boostone.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * [JsonAdapter] for [ItemCharacteristic].
 */
class ItemCharacteristicJsonAdapter(moshi: Moshi) : JsonAdapter<ItemCharacteristic>() {
    /**
     * Index 0 is name and index 1 is value, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "name", "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java, emptySet(), "name")

    /**
     * Capacity 40 is the exact length of the result: 20 characters for "GeneratedJsonAdapter", 18
     * for "ItemCharacteristic" and 2 for the parentheses.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter").append('(').append("ItemCharacteristic").append(')')
    }

    override fun fromJson(reader: JsonReader): ItemCharacteristic {
        var name: String? = null
        var value_: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
                // The error labels differ: "value__" is passed as the property name and "value" as
                // the JSON name, so messages about this field show both.
                1 -> value_ = stringAdapter.fromJson(reader) ?: throw unexpectedNull("value__", "value", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both checks run only after endObject; for example, {"name":"x"} is read fully, then
        // throws missingProperty for value.
        return ItemCharacteristic(
                name = name ?: throw missingProperty("name", "name", reader),
                value = value_ ?: throw missingProperty("value__", "value", reader)
        )
    }

    /**
     * As in the billing adapter, a null item is refused rather than written.
     */
    override fun toJson(writer: JsonWriter, value_: ItemCharacteristic?) {
        if (value_ == null) {
            throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
