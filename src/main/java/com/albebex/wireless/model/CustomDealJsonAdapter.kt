/*
 * Reads and writes CustomDeal as a JSON object holding one optional number, expiretime, and seven
 * optional strings. fromJson consumes the object name by name and sends each known key to a typed
 * adapter chosen by its position in the option table. It skips any other key, then builds the
 * CustomDeal from the collected locals. toJson writes the eight keys back in the fixed table
 * order. Absent or null values become null, so no field is required.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CustomDealJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CustomDeal>() {
    /**
     * Positions 0 to 7 line up with the when branches in fromJson; inserting or reordering a name
     * here shifts every later branch.
     */
    private val options: Options = Options.of("expiretime", "fine_print", "merchantName", "logoPath",
        "offerTextLong", "offerTextShort", "promocode", "voucherimage")

    /**
     * javaObjectType selects the boxed java.lang.Long, which lets the adapter hand back null for a
     * JSON null; the primitive long class would not.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "expiretime")

    /**
     * Shared by all seven string fields; fine_print only names the field in lookup error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "fine_print")

    public override fun fromJson(reader: JsonReader): CustomDeal {
        var expiretime: Long? = null
        var fine_print: String? = null
        var merchantName: String? = null
        var logoPath: String? = null
        var offerTextLong: String? = null
        var offerTextShort: String? = null
        var promocode: String? = null
        var voucherimage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are dropped: the name and its whole value, even a nested object
                    // or array, are consumed so reading stays aligned.
                    reader.skipName()
                    reader.skipValue()
                }
                // Going through the boxed Long adapter means a JSON null here stores null rather
                // than failing.
                0 -> expiretime = this.nullableLongAdapter.fromJson(reader)
                1 -> fine_print = this.nullableStringAdapter.fromJson(reader)
                2 -> merchantName = this.nullableStringAdapter.fromJson(reader)
                3 -> logoPath = this.nullableStringAdapter.fromJson(reader)
                4 -> offerTextLong = this.nullableStringAdapter.fromJson(reader)
                5 -> offerTextShort = this.nullableStringAdapter.fromJson(reader)
                6 -> promocode = this.nullableStringAdapter.fromJson(reader)
                7 -> voucherimage = this.nullableStringAdapter.fromJson(reader)

            }
        }
        reader.endObject()
        // Missing keys leave their locals null, and a duplicate key keeps the last value read.
        return CustomDeal(expiretime, fine_print, merchantName, logoPath, offerTextLong, offerTextShort, promocode, voucherimage)
    }

    public override fun toJson(writer: JsonWriter, value_: CustomDeal?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("expiretime")
        // A null expiretime is passed to the writer as null, and whether its name appears then
        // depends on the writer's serializeNulls setting.
        this.nullableLongAdapter.toJson(writer, value_.expiretime)
        writer.name("fine_print")
        this.nullableStringAdapter.toJson(writer, value_.fine_print)
        writer.name("merchantName")
        this.nullableStringAdapter.toJson(writer, value_.merchantName)
        writer.name("logoPath")
        this.nullableStringAdapter.toJson(writer, value_.logoPath)
        writer.name("offerTextLong")
        this.nullableStringAdapter.toJson(writer, value_.offerTextLong)
        writer.name("offerTextShort")
        this.nullableStringAdapter.toJson(writer, value_.offerTextShort)
        writer.name("promocode")
        this.nullableStringAdapter.toJson(writer, value_.promocode)
        writer.name("voucherimage")
        this.nullableStringAdapter.toJson(writer, value_.voucherimage)
        writer.endObject()
    }

    /**
     * Initial capacity 32 equals the length of GeneratedJsonAdapter(CustomDeal): 21 + 10 + 1.
     */
    public override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(", "CustomDeal",
        ")") }
}
