/*
 * Converts MerchantResult objects to and from JSON objects with Moshi. Reading walks the object
 * once and matches each key against a fixed key list. Values are handed to the per-type adapters
 * held in fields and collected in locals. The result is then built through the plain constructor,
 * or through a reflective defaults constructor when defaulted keys were missing; that constructor
 * is looked up once and then cached. offerDetailId is not a constructor argument, so it is set on
 * the built object afterwards. Writing emits every property under the same keys in the same order.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MerchantResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MerchantResult>() {
    /**
     * The position of each key here is the index selectName returns, so the when branches in
     * fromJson must keep this exact order; some keys, such as location_popularity_index and
     * deal_provider, differ from the property names they fill.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cuisineType",
        "firstCategory", "geoPoint", "googlePlaceID", "location_popularity_index", "logoPath", "merchantAddress",
        "merchantId", "merchantName", "merchantPhone", "offers", "secondCategory", "startDate", "stubCopy",
        "totalOfferCount", "deal_provider", "redemptionlocation", "featured_deal_bg_image", "creative_bg_image",
        "timestamp", "offerDetailId")

    /**
     * One adapter serves every nullable String property; the last argument only names the property
     * in Moshi's error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "cuisineType")

    private val nullableGeoPointAdapter: JsonAdapter<GeoPoint?> = moshi.adapter(GeoPoint::class.java, emptySet(),
        "geoPoint")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "locationPopularityIndex")

    private val nullableMerchantAddressAdapter: JsonAdapter<MerchantAddress?> =
            moshi.adapter(MerchantAddress::class.java, emptySet(), "merchantAddress")

    /**
     * Non-null String adapter shared by merchantId and offerDetailId; when it yields null for a
     * JSON null, fromJson raises unexpectedNull with that key.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "merchantId")

    private val nullableListOfOfferAdapter: JsonAdapter<List<Offer>?> =
            moshi.adapter(
                Types.newParameterizedType(List::class.java, Offer::class.java), emptySet(),
                "offers")

    /**
     * Non-null Long adapter for timestamp, so a JSON null there is rejected the same way.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "timestamp")

    /**
     * Holds the defaults constructor after its first reflective lookup; being volatile, a value
     * stored by one thread is seen by others, and two threads racing only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<MerchantResult>? = null

    override fun fromJson(reader: JsonReader): MerchantResult {
        reader.beginObject()
        // Each cleared bit marks a parameter with a default value that was present in the JSON.
        var mask0 = -1
        var cuisineType: String? = null
        var firstCategory: String? = null
        var geoPoint: GeoPoint? = null
        var googlePlaceID: String? = null
        var locationPopularityIndex: Int? = null
        var logoPath: String? = null
        var merchantAddress: MerchantAddress? = null
        var merchantId: String? = null
        var merchantName: String? = null
        var merchantPhone: String? = null
        var offers: List<Offer>? = null
        var secondCategory: String? = null
        var startDate: String? = null
        var stubCopy: String? = null
        var totalOfferCount: Int? = null
        var dealProvider: Int? = null
        var redemptionlocation: String? = null
        var featuredDealBgImage: String? = null
        var creativeBgImage: String? = null
        // A primitive Long cannot start as null, so 0 is a placeholder and whether the key
        // appeared is tracked only by bit 19 of mask0.
        var timestamp: Long = 0
        var offerDetailId: String? = null
        // Keys may arrive in any order; a repeated key overwrites the earlier value because each
        // branch just reassigns its local.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys (selectName gives -1) are skipped name first, then value, so
                    // the reader is left positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> cuisineType = nullableStringAdapter.fromJson(reader)
                1 -> firstCategory = nullableStringAdapter.fromJson(reader)
                2 -> geoPoint = nullableGeoPointAdapter.fromJson(reader)
                3 -> googlePlaceID = nullableStringAdapter.fromJson(reader)
                4 -> locationPopularityIndex = nullableIntAdapter.fromJson(reader)
                5 -> logoPath = nullableStringAdapter.fromJson(reader)
                6 -> merchantAddress = nullableMerchantAddressAdapter.fromJson(reader)
                // A JSON null for merchantId fails here at once, while a key that never appears is
                // caught later by missingProperty.
                7 -> merchantId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("merchantId",
                        "merchantId", reader)
                8 -> merchantName = nullableStringAdapter.fromJson(reader)
                9 -> merchantPhone = nullableStringAdapter.fromJson(reader)
                10 -> {
                    offers = nullableListOfOfferAdapter.fromJson(reader)
                    // Clearing bit 10 records that offers was present, even with a null value, so
                    // its default will not be applied; mask0 goes from -1 to -1025.
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> secondCategory = nullableStringAdapter.fromJson(reader)
                12 -> startDate = nullableStringAdapter.fromJson(reader)
                13 -> stubCopy = nullableStringAdapter.fromJson(reader)
                14 -> totalOfferCount = nullableIntAdapter.fromJson(reader)
                15 -> dealProvider = nullableIntAdapter.fromJson(reader)
                16 -> redemptionlocation = nullableStringAdapter.fromJson(reader)
                17 -> featuredDealBgImage = nullableStringAdapter.fromJson(reader)
                18 -> creativeBgImage = nullableStringAdapter.fromJson(reader)
                19 -> {
                    timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
                            "timestamp", reader)
                    // Bit 19 is cleared the same way, marking timestamp as present.
                    mask0 = mask0 and (1 shl 19).inv()
                }
                // offerDetailId also rejects JSON null, but it has no mask bit because it is not a
                // constructor parameter.
                20 -> offerDetailId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offerDetailId",
                        "offerDetailId", reader)
            }
        }
        reader.endObject()
        // Both ways of building the result below throw missingProperty when merchantId never
        // appeared.
        val result: MerchantResult
        // -525313 is -1 minus 1024 and 524288, i.e. -1 with bits 10 and 19 cleared, so this branch
        // runs only when both offers and timestamp appeared and every argument can be passed
        // directly.
        if (mask0 == -525313) {
            result = MerchantResult(
                    cuisineType = cuisineType,
                    firstCategory = firstCategory,
                    geoPoint = geoPoint,
                    googlePlaceId = googlePlaceID,
                    locationPopularityIndex = locationPopularityIndex,
                    logoPath = logoPath,
                    merchantAddress = merchantAddress,
                    merchantId = merchantId ?: throw Util.missingProperty("merchantId", "merchantId", reader),
                    merchantName = merchantName,
                    merchantPhone = merchantPhone,
                    offers = offers,
                    secondCategory = secondCategory,
                    startDate = startDate,
                    stubCopy = stubCopy,
                    totalOfferCount = totalOfferCount,
                    dealProvider = dealProvider,
                    redemptionLocation = redemptionlocation,
                    featuredDealBgImage = featuredDealBgImage,
                    creativeBgImage = creativeBgImage,
                    timestamp = timestamp)
        } else {
            // Some defaulted parameters were absent, so the synthetic defaults constructor is used.
            val localConstructor: Constructor<MerchantResult> = this.constructorRef
                    ?: MerchantResult::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        GeoPoint::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
                        MerchantAddress::class.java, String::class.java, String::class.java, String::class.java,
                        List::class.java, String::class.java, String::class.java, String::class.java,
                        Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
                        String::class.java, String::class.java, Long::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
            // Arguments follow the declared parameter order, then mask0, whose set bits tell
            // Kotlin's defaults constructor which parameters get their default values (a missing
            // timestamp leaves bit 19 set, so the 0 placeholder is ignored), then null for the
            // marker parameter.
            result = localConstructor.newInstance(
                    cuisineType,
                    firstCategory,
                    geoPoint,
                    googlePlaceID,
                    locationPopularityIndex,
                    logoPath,
                    merchantAddress,
                    merchantId ?: throw Util.missingProperty("merchantId", "merchantId", reader),
                    merchantName,
                    merchantPhone,
                    offers,
                    secondCategory,
                    startDate,
                    stubCopy,
                    totalOfferCount,
                    dealProvider,
                    redemptionlocation,
                    featuredDealBgImage,
                    creativeBgImage,
                    timestamp,
                    mask0,
                    null)
        }
        // offerDetailId is null here only when its key was absent, and then the value the
        // constructor gave the property is kept; otherwise the parsed value replaces it.
        result.offerDetailId = offerDetailId ?: result.offerDetailId
        return result
    }

    /**
     * Throws on null instead of writing JSON null, so callers that need null must use nullSafe();
     * every property is written, null ones included, in the same key order as options.
     */
    override fun toJson(writer: JsonWriter, value_: MerchantResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cuisineType")
        nullableStringAdapter.toJson(writer, value_.cuisineType)
        writer.name("firstCategory")
        nullableStringAdapter.toJson(writer, value_.firstCategory)
        writer.name("geoPoint")
        nullableGeoPointAdapter.toJson(writer, value_.geoPoint)
        writer.name("googlePlaceID")
        nullableStringAdapter.toJson(writer, value_.googlePlaceId)
        writer.name("location_popularity_index")
        nullableIntAdapter.toJson(writer, value_.locationPopularityIndex)
        writer.name("logoPath")
        nullableStringAdapter.toJson(writer, value_.logoPath)
        writer.name("merchantAddress")
        nullableMerchantAddressAdapter.toJson(writer, value_.merchantAddress)
        writer.name("merchantId")
        stringAdapter.toJson(writer, value_.merchantId)
        writer.name("merchantName")
        nullableStringAdapter.toJson(writer, value_.merchantName)
        writer.name("merchantPhone")
        nullableStringAdapter.toJson(writer, value_.merchantPhone)
        writer.name("offers")
        nullableListOfOfferAdapter.toJson(writer, value_.offers)
        writer.name("secondCategory")
        nullableStringAdapter.toJson(writer, value_.secondCategory)
        writer.name("startDate")
        nullableStringAdapter.toJson(writer, value_.startDate)
        writer.name("stubCopy")
        nullableStringAdapter.toJson(writer, value_.stubCopy)
        writer.name("totalOfferCount")
        nullableIntAdapter.toJson(writer, value_.totalOfferCount)
        writer.name("deal_provider")
        nullableIntAdapter.toJson(writer, value_.dealProvider)
        writer.name("redemptionlocation")
        nullableStringAdapter.toJson(writer, value_.redemptionLocation)
        writer.name("featured_deal_bg_image")
        nullableStringAdapter.toJson(writer, value_.featuredDealBgImage)
        writer.name("creative_bg_image")
        nullableStringAdapter.toJson(writer, value_.creativeBgImage)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("offerDetailId")
        stringAdapter.toJson(writer, value_.offerDetailId)
        writer.endObject()
    }

    /**
     * The capacity 36 is the exact length of the resulting text,
     * GeneratedJsonAdapter(MerchantResult).
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("MerchantResult").append(')')
    }
}
