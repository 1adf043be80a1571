/*
 * Converts RedeemResult to and from a JSON object with keys coupon, online and customDeals, each
 * read and written by a nullable adapter for its type, looked up from Moshi at construction.
 * Absent keys, explicit nulls and unknown keys never fail: the first two leave the field null, and
 * unknown keys are skipped.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RedeemResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RedeemResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("coupon", "online", "customDeals")

    private val nullableCouponAdapter: JsonAdapter<Coupon?> =
        moshi.adapter(Coupon::class.java, emptySet(), "coupon")

    private val nullableOnlineAdapter: JsonAdapter<Online?> =
        moshi.adapter(Online::class.java, emptySet(), "online")

    /**
     * Although the key name is plural, the property holds a single CustomDeal, read with that
     * type's adapter.
     */
    private val nullableCustomDealAdapter: JsonAdapter<CustomDeal?> =
        moshi.adapter(CustomDeal::class.java, emptySet(), "customDeals")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("RedeemResult").append(')')
    }

    override fun fromJson(reader: JsonReader): RedeemResult {
        var coupon: Coupon? = null
        var online: Online? = null
        var customDeals: CustomDeal? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key repeats, the later value replaces the earlier one, and that includes a
                // later null.
                0 -> coupon = nullableCouponAdapter.fromJson(reader)
                1 -> online = nullableOnlineAdapter.fromJson(reader)
                2 -> customDeals = nullableCustomDealAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RedeemResult(
            coupon = coupon,
            online = online,
            customDeals = customDeals
        )
    }

    override fun toJson(writer: JsonWriter, value_: RedeemResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three keys are written in this fixed order, and null values follow the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("coupon")
        nullableCouponAdapter.toJson(writer, value_.coupon)
        writer.name("online")
        nullableOnlineAdapter.toJson(writer, value_.online)
        writer.name("customDeals")
        nullableCustomDealAdapter.toJson(writer, value_.customDeals)
        writer.endObject()
    }
}
