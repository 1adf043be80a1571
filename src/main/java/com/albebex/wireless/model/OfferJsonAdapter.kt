/*
 * Converts Offer objects to and from JSON objects with Moshi, field by field. Construction looks
 * up one shared adapter per value type, and both directions reuse it for every field of that type.
 * fromJson walks the object's keys and matches each one by index against the options table. It
 * stores each value in a nullable local and builds the Offer positionally at the end. toJson
 * writes the same 34 keys in the same order. Several JSON keys differ from the Offer property
 * names, so renaming a key means changing the options entry, the matching when branch and the
 * writer.name call together.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * ResponseBody field to Offer field conversion
 */
class OfferJsonAdapter(moshi: Moshi) : JsonAdapter<Offer>() {
    /**
     * Order is significant here. selectName returns the position of the matched string, so index 0
     * is barCodeFormat and index 33 is remaining, and each when branch in fromJson depends on that
     * position. Inserting an entry in the middle shifts every later index.
     */
    private val options =
            JsonReader.Options.of(
                    "barCodeFormat",
                    "barCodeText",
                    "barcodeURL",
                    "category",
                    "createDate",
                    "detailcategory",
                    "distance",
                    "dollarValue",
                    "editionIds",
                    "expireDate",
                    "geoPoint",
                    "id",
                    "offer_detail_id",
                    "isValid",
                    "offerAddress",
                    "offerPhone",
                    "offerPrice",
                    "offerTextLong",
                    "offerTextShort",
                    "offerTile",
                    "offerType",
                    "redeemable",
                    "redemptionTypes",
                    "subCategory",
                    "trackingCode",
                    "validQualifier",
                    "value",
                    "saved",
                    "fineprint",
                    "logoPath",
                    "usedtoday",
                    "totalavaiable",
                    "used",
                    "remaining",
            )

    /**
     * One String adapter serves every string field. The third argument only names the field for
     * Moshi's error reporting and does not tie the adapter to barCodeFormat.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "barCodeFormat")
    /**
     * The boxed java.lang.Double type gets Moshi's null-tolerant built-in adapter, so a JSON null
     * reads as null instead of failing. It serves both dollarValue and offerPrice.
     */
    private val nullableDoubleAdapter = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "dollarValue")
    /**
     * Builds the runtime type List<String> with Types so Moshi picks a collection adapter. Shared
     * by editionIds and redemptionTypes.
     */
    private val nullableListOfStringAdapter = moshi.adapter<List<String>?>(
            Types.newParameterizedType(
                    List::class.java,
                    String::class.java
            ), emptySet(), "editionIds"
    )
    private val nullableGeoPointAdapter = moshi.adapter<GeoPoint?>(GeoPoint::class.java, emptySet(), "geoPoint")
    /**
     * Shared by isValid, redeemable and the saved key.
     */
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isValid")
    private val nullableOfferAddressAdapter = moshi.adapter<OfferAddress?>(OfferAddress::class.java, emptySet(), "offerAddress")
    /**
     * Uses the boxed Integer for the same null handling as the Double adapter. Used for usedtoday
     * and totalavaiable.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "usedtoday")

    override fun toString(): String {
        // The capacity 27 is the exact length of the result: 21 characters for the prefix, 5 for
        // Offer and 1 for the closing parenthesis.
        return buildString(27) {
            append("GeneratedJsonAdapter(").append("Offer").append(')')
        }
    }

    /**
     * Expects the reader to sit on a JSON object. A key that is absent leaves its local at null,
     * and a key given twice keeps the value read last, because each branch simply overwrites.
     */
    override fun fromJson(reader: JsonReader): Offer {
        reader.beginObject()
        var barCodeFormat: String? = null
        var barCodeText: String? = null
        var barcodeURL: String? = null
        var category: String? = null
        var createDate: String? = null
        // Holds the detailcategory key (index 5) and is passed sixth to the Offer constructor.
        var deailcategory: String? = null
        var distance: String? = null
        var dollarValue: Double? = null
        var editionIds: List<String>? = null
        var expireDate: String? = null
        var geoPoint: GeoPoint? = null
        var id: String? = null
        var offer_detail_id: String? = null
        var isValid: Boolean? = null
        var offerAddress: OfferAddress? = null
        var offerPhone: String? = null
        var offerPrice: Double? = null
        var offerTextLong: String? = null
        var offerTextShort: String? = null
        var offerTile: String? = null
        var offerType: String? = null
        var redeemable: Boolean? = null
        var redemptionTypes: List<String>? = null
        var subCategory: String? = null
        var trackingCode: String? = null
        var validQualifier: String? = null
        var value: String? = null
        // Filled from the JSON key saved, index 27.
        var isSaved: Boolean? = null
        var fineprint: String? = null
        var logoPath: String? = null
        var usedtoday: Int? = null
        var totalavaiable: Int? = null
        var used: String? = null
        var remaining: String? = null

        // Loops until the object's closing brace, and each pass consumes exactly one name and its
        // value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> barCodeFormat = nullableStringAdapter.fromJson(reader)
                1 -> barCodeText = nullableStringAdapter.fromJson(reader)
                2 -> barcodeURL = nullableStringAdapter.fromJson(reader)
                3 -> category = nullableStringAdapter.fromJson(reader)
                4 -> createDate = nullableStringAdapter.fromJson(reader)
                5 -> deailcategory = nullableStringAdapter.fromJson(reader)
                6 -> distance = nullableStringAdapter.fromJson(reader)
                7 -> dollarValue = nullableDoubleAdapter.fromJson(reader)
                8 -> editionIds = nullableListOfStringAdapter.fromJson(reader)
                9 -> expireDate = nullableStringAdapter.fromJson(reader)
                10 -> geoPoint = nullableGeoPointAdapter.fromJson(reader)
                11 -> id = nullableStringAdapter.fromJson(reader)
                12 -> offer_detail_id = nullableStringAdapter.fromJson(reader)
                13 -> isValid = nullableBooleanAdapter.fromJson(reader)
                14 -> offerAddress = nullableOfferAddressAdapter.fromJson(reader)
                15 -> offerPhone = nullableStringAdapter.fromJson(reader)
                16 -> offerPrice = nullableDoubleAdapter.fromJson(reader)
                17 -> offerTextLong = nullableStringAdapter.fromJson(reader)
                18 -> offerTextShort = nullableStringAdapter.fromJson(reader)
                19 -> offerTile = nullableStringAdapter.fromJson(reader)
                20 -> offerType = nullableStringAdapter.fromJson(reader)
                21 -> redeemable = nullableBooleanAdapter.fromJson(reader)
                22 -> redemptionTypes = nullableListOfStringAdapter.fromJson(reader)
                23 -> subCategory = nullableStringAdapter.fromJson(reader)
                24 -> trackingCode = nullableStringAdapter.fromJson(reader)
                25 -> validQualifier = nullableStringAdapter.fromJson(reader)
                26 -> value = nullableStringAdapter.fromJson(reader)
                27 -> isSaved = nullableBooleanAdapter.fromJson(reader)
                28 -> fineprint = nullableStringAdapter.fromJson(reader)
                29 -> logoPath = nullableStringAdapter.fromJson(reader)
                30 -> usedtoday = nullableIntAdapter.fromJson(reader)
                31 -> totalavaiable = nullableIntAdapter.fromJson(reader)
                32 -> used = nullableStringAdapter.fromJson(reader)
                33 -> remaining = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // A -1 from selectName leaves the name unread, so skipName and then skipValue
                    // must both run. Without skipValue the next selectName would find a value
                    // where a name belongs.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the caller's reader continues after this object.
        reader.endObject()
        // Arguments are positional, so their order must track Offer's constructor parameters. A
        // swap between two same-typed fields, such as the many String ones, still compiles but
        // silently mixes data.
        return Offer(
                barCodeFormat,
                barCodeText,
                barcodeURL,
                category,
                createDate,
                deailcategory,
                distance,
                dollarValue,
                editionIds,
                expireDate,
                geoPoint,
                id,
                offer_detail_id,
                isValid,
                offerAddress,
                offerPhone,
                offerPrice,
                offerTextLong,
                offerTextShort,
                offerTile,
                offerType,
                redeemable,
                redemptionTypes,
                subCategory,
                trackingCode,
                validQualifier,
                value,
                isSaved,
                fineprint,
                logoPath, usedtoday, totalavaiable, used, remaining
        )
    }

    /**
     * Writes all 34 keys even when a property is null. Whether a null pair actually appears
     * depends on the writer's serializeNulls setting, since Moshi's JsonWriter drops a pending
     * name followed by a null by default.
     */
    override fun toJson(writer: JsonWriter, value_: Offer?) {
        // A null Offer is rejected rather than written as JSON null. Callers that need JSON null
        // use the nullSafe wrapper named in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("barCodeFormat")
        nullableStringAdapter.toJson(writer, value_.barCodeFormat)
        writer.name("barCodeText")
        nullableStringAdapter.toJson(writer, value_.barCodeText)
        writer.name("barcodeURL")
        nullableStringAdapter.toJson(writer, value_.barcodeURL)
        writer.name("category")
        nullableStringAdapter.toJson(writer, value_.category)
        writer.name("createDate")
        nullableStringAdapter.toJson(writer, value_.createDate)
        writer.name("detailcategory")
        // Reads the detailCategory property but writes the lowercase key detailcategory, matching
        // options index 5 so the output can be read back.
        nullableStringAdapter.toJson(writer, value_.detailCategory)
        writer.name("distance")
        nullableStringAdapter.toJson(writer, value_.distance)
        writer.name("dollarValue")
        nullableDoubleAdapter.toJson(writer, value_.dollarValue)
        writer.name("editionIds")
        nullableListOfStringAdapter.toJson(writer, value_.editionIds)
        writer.name("expireDate")
        nullableStringAdapter.toJson(writer, value_.expireDate)
        writer.name("geoPoint")
        nullableGeoPointAdapter.toJson(writer, value_.geoPoint)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("offer_detail_id")
        // The offerDetailId property is written under the snake_case key offer_detail_id.
        nullableStringAdapter.toJson(writer, value_.offerDetailId)
        writer.name("isValid")
        nullableBooleanAdapter.toJson(writer, value_.isValid)
        writer.name("offerAddress")
        nullableOfferAddressAdapter.toJson(writer, value_.offerAddress)
        writer.name("offerPhone")
        nullableStringAdapter.toJson(writer, value_.offerPhone)
        writer.name("offerPrice")
        nullableDoubleAdapter.toJson(writer, value_.offerPrice)
        writer.name("offerTextLong")
        nullableStringAdapter.toJson(writer, value_.offerTextLong)
        writer.name("offerTextShort")
        nullableStringAdapter.toJson(writer, value_.offerTextShort)
        writer.name("offerTile")
        nullableStringAdapter.toJson(writer, value_.offerTile)
        writer.name("offerType")
        nullableStringAdapter.toJson(writer, value_.offerType)
        writer.name("redeemable")
        nullableBooleanAdapter.toJson(writer, value_.redeemable)
        writer.name("redemptionTypes")
        nullableListOfStringAdapter.toJson(writer, value_.redemptionTypes)
        writer.name("subCategory")
        nullableStringAdapter.toJson(writer, value_.subCategory)
        writer.name("trackingCode")
        nullableStringAdapter.toJson(writer, value_.trackingCode)
        writer.name("validQualifier")
        nullableStringAdapter.toJson(writer, value_.validQualifier)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.name("saved")
        // The saved property goes out under the key saved, which is the key fromJson stores into
        // isSaved.
        nullableBooleanAdapter.toJson(writer, value_.saved)
        writer.name("fineprint")
        nullableStringAdapter.toJson(writer, value_.fineprint)
        writer.name("logoPath")
        nullableStringAdapter.toJson(writer, value_.logoPath)
        writer.name("usedtoday")
        nullableIntAdapter.toJson(writer, value_.usedtoday)
        writer.name("totalavaiable")
        nullableIntAdapter.toJson(writer, value_.totalavaiable)
        writer.name("used")
        nullableStringAdapter.toJson(writer, value_.used)
        writer.name("remaining")
        nullableStringAdapter.toJson(writer, value_.remaining)
        writer.endObject()
    }
}
