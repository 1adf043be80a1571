/*
 * Converts BillToJson to and from a JSON object with one key, postalCode, using Moshi's streaming
 * reader and writer. Reading matches each name against a prebuilt options table, keeps the
 * postalCode string, and skips any other key. Writing emits only that key. A null or absent
 * postalCode makes the read throw rather than return an object.
 */
package com.albebex.wireless.model.cybersource

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class BillToJsonJsonAdapter(
    moshi: Moshi,
): JsonAdapter<BillToJson>() {
    public override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("BillToJson").append(')')
    }

    /**
     * selectName returns 0 for postalCode and -1 for any other key, so the when branches below
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("postalCode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "postalCode")

    public override fun fromJson(reader: JsonReader): BillToJson {
        var postalCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // If the key appears twice, the later value overwrites the earlier one.
                0 -> postalCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postalCode",
                    "postalCode", reader)
            }
        }
        reader.endObject()
        return BillToJson(
            postalCode = postalCode ?: throw Util.missingProperty("postalCode", "postalCode", reader)
        )
    }

    /**
     * A null value throws here, so callers must wrap this adapter with nullSafe() to write nulls.
     */
    public override fun toJson(writer: JsonWriter, value_: BillToJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("postalCode")
        stringAdapter.toJson(writer, value_.postalCode)
        writer.endObject()
    }
}
