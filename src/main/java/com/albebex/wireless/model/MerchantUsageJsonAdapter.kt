/*
 * Converts MerchantUsage to and from a JSON object with four keys. Every value is optional:
 * missing keys and JSON nulls both leave the property null, and unknown keys are skipped. The
 * offers list is decoded by a Moshi adapter for List<OfferUsage>. Since no defaults are tracked,
 * the constructor is always called directly.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MerchantUsageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MerchantUsage>() {
    /**
     * The index of each key is what selectName returns, so the when branches must follow this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("merchantId",
        "merchant_total_usage_today", "offers", "merchantBGImage")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "merchantId")

    /**
     * Built from a parameterized List type so that each element is decoded by the adapter Moshi
     * supplies for OfferUsage.
     */
    private val nullableListOfOfferUsageAdapter: JsonAdapter<List<OfferUsage>?> =
            moshi.adapter(
                Types.newParameterizedType(List::class.java, OfferUsage::class.java), emptySet(),
                "offers")

    override fun fromJson(reader: JsonReader): MerchantUsage {
        reader.beginObject()
        var merchantId: String? = null
        var merchantTotalUsageToday: String? = null
        var offers: List<OfferUsage>? = null
        var merchantBGImage: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped, name then value, keeping the reader aligned on the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> merchantId = nullableStringAdapter.fromJson(reader)
                1 -> merchantTotalUsageToday = nullableStringAdapter.fromJson(reader)
                2 -> offers = nullableListOfOfferUsageAdapter.fromJson(reader)
                3 -> merchantBGImage = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // An absent key and a JSON null both end as null here, so callers cannot tell them apart;
        // {} yields four nulls.
        return MerchantUsage(
                merchantId = merchantId,
                merchant_total_usage_today = merchantTotalUsageToday,
                offers = offers,
                merchantBGImage = merchantBGImage)
    }

    /**
     * Throws on null rather than writing JSON null; all four keys are written even when their
     * values are null.
     */
    override fun toJson(writer: JsonWriter, value_: MerchantUsage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("merchantId")
        nullableStringAdapter.toJson(writer, value_.merchantId)
        writer.name("merchant_total_usage_today")
        nullableStringAdapter.toJson(writer, value_.merchant_total_usage_today)
        writer.name("offers")
        nullableListOfOfferUsageAdapter.toJson(writer, value_.offers)
        writer.name("merchantBGImage")
        nullableStringAdapter.toJson(writer, value_.merchantBGImage)
        writer.endObject()
    }

    /**
     * The capacity 35 is the exact length of GeneratedJsonAdapter(MerchantUsage).
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("MerchantUsage").append(')')
    }
}
