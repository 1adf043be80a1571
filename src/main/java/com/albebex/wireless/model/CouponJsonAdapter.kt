/*
 * Converts Coupon values to and from a JSON object with six optional string fields, using Moshi's
 * streaming reader and writer. Reading walks the object key by key, matches each name against a
 * fixed option table and stores the value in a local variable. Once the object ends, it builds a
 * Coupon from those locals. Writing emits the same six names in the same order. One shared
 * nullable string adapter handles every field, so any field may be absent or null.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CouponJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Coupon>() {
    /**
     * The position of each name is what the when branches in fromJson rely on: selectName returns
     * 0 for expiryDate through 5 for voucher, and -1 for any other key.
     */
    private val options: Options = Options.of("expiryDate", "memberName", "merchantName", "redemptionDate",
        "validationCode", "voucher")

    /**
     * The field name passed here only labels lookup errors; the same adapter instance serves all
     * six fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "expiryDate")

    public override fun fromJson(reader: JsonReader): Coupon {
        var expiryDate: String? = null
        var memberName: String? = null
        var merchantName: String? = null
        var redemptionDate: String? = null
        var validationCode: String? = null
        var voucher: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so both the name and its value,
                    // whatever its shape, must be consumed before the next hasNext check.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> expiryDate = this.nullableStringAdapter.fromJson(reader)
                1 -> memberName = this.nullableStringAdapter.fromJson(reader)
                2 -> merchantName = this.nullableStringAdapter.fromJson(reader)
                3 -> redemptionDate = this.nullableStringAdapter.fromJson(reader)
                4 -> validationCode = this.nullableStringAdapter.fromJson(reader)
                5 -> voucher = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Keys never seen stay null, and a repeated key keeps its last value; arguments are passed
        // by position, so their order must match Coupon's constructor.
        return Coupon(expiryDate, memberName, merchantName, redemptionDate, validationCode, voucher)
    }

    public override fun toJson(writer: JsonWriter, value_: Coupon?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("expiryDate")
        this.nullableStringAdapter.toJson(writer, value_.expiryDate)
        writer.name("memberName")
        this.nullableStringAdapter.toJson(writer, value_.memberName)
        writer.name("merchantName")
        this.nullableStringAdapter.toJson(writer, value_.merchantName)
        writer.name("redemptionDate")
        this.nullableStringAdapter.toJson(writer, value_.redemptionDate)
        writer.name("validationCode")
        this.nullableStringAdapter.toJson(writer, value_.validationCode)
        writer.name("voucher")
        this.nullableStringAdapter.toJson(writer, value_.voucher)
        writer.endObject()
    }

    /**
     * Capacity 28 is the exact length of the result GeneratedJsonAdapter(Coupon): 21 characters
     * for the prefix and opening parenthesis, 6 for the name and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(28) { append("GeneratedJsonAdapter(", "Coupon", ")") }
}
