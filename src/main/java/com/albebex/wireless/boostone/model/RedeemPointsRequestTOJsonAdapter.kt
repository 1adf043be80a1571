/*
 * Converts RedeemPointsRequestTO to and from JSON through Moshi's streaming API. fromJson stores
 * each known property in a nullable local by its index in the options table, skips unknown keys,
 * and constructs the object after the closing brace. appuserid is the one required field: an
 * explicit null fails at once, and a missing key fails after the loop. toJson writes all six
 * properties in a fixed order.
 */
package com.albebex.wireless.boostone.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class RedeemPointsRequestTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RedeemPointsRequestTO>() {

    /**
     * Indices here must stay in step with the when branches in fromJson, e.g. "redeem_point" is 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "accountNumber",
        "appuserid",
        "user_type",
        "phone_number",
        "redeem_point",
        "redeem_amount"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "accountNumber")

    /**
     * The non-null type does not stop this delegate from returning null for a JSON null token,
     * hence the elvis check in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "appuserid")

    /**
     * Boxed types for the number delegates let JSON null decode to null instead of throwing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "redeem_point")

    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "redeem_amount")

    override fun fromJson(reader: JsonReader): RedeemPointsRequestTO {
        reader.beginObject()
        var accountNumber: String? = null
        var appuserid: String? = null
        var user_type: String? = null
        var phone_number: String? = null
        var redeem_point: Int? = null
        var redeem_amount: Float? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown property: skip its name and value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> accountNumber = nullableStringAdapter.fromJson(reader)
                // e.g. {"appuserid": null} throws here, naming the property and the reader's path,
                // rather than storing null.
                1 -> appuserid = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "appuserid",
                        "appuserid",
                        reader
                    )
                2 -> user_type = nullableStringAdapter.fromJson(reader)
                3 -> phone_number = nullableStringAdapter.fromJson(reader)
                4 -> redeem_point = nullableIntAdapter.fromJson(reader)
                5 -> redeem_amount = nullableFloatAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Reached only when the key never appeared, e.g. {"accountNumber":"1"}; passing this check
        // lets appuserid go to the non-null constructor parameter.
        if (appuserid == null) {
            throw Util.missingProperty("appuserid", "appuserid", reader)
        }
        return RedeemPointsRequestTO(
            accountNumber,
            appuserid,
            user_type,
            phone_number,
            redeem_point,
            redeem_amount
        )
    }

    /**
     * Optional fields that are null pass through the nullable delegates, and serializeNulls
     * decides whether they are written.
     */
    override fun toJson(writer: JsonWriter, value_: RedeemPointsRequestTO?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap " +
                    "in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("accountNumber")
        nullableStringAdapter.toJson(writer, value_.accountNumber)
        writer.name("appuserid")
        // appuserid is non-null by type, so this never writes a JSON null.
        stringAdapter.toJson(writer, value_.appuserid)
        writer.name("user_type")
        nullableStringAdapter.toJson(writer, value_.user_type)
        writer.name("phone_number")
        nullableStringAdapter.toJson(writer, value_.phone_number)
        writer.name("redeem_point")
        nullableIntAdapter.toJson(writer, value_.redeem_point)
        writer.name("redeem_amount")
        nullableFloatAdapter.toJson(writer, value_.redeem_amount)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(RedeemPointsRequestTO)"
    }
}
