/*
 * Converts RedeemPointsRequestTO objects to and from JSON with six keys. appuserid is the only key
 * that must be present with a non-null value. fromJson walks the object key by key, acting on the
 * index that selectName returns, then checks appuserid again when it builds the result. toJson
 * writes all six keys in the order they appear in options.
 */
package com.albebex.wireless.model

import com.squareup.moshi.internal.Util

internal class RedeemPointsRequestTOJsonAdapter(
    moshi: com.squareup.moshi.Moshi,
) : com.squareup.moshi.JsonAdapter<RedeemPointsRequestTO>() {
    /**
     * Positions 0 to 5 here must match the branches in fromJson; the keys mix camelCase and
     * snake_case exactly as the JSON uses them.
     */
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of(
            "accountNumber",
            "appuserid",
            "user_type",
            "phone_number",
            "redeem_point",
            "redeem_amount"
        )

    /**
     * This one nullable string adapter is shared by accountNumber, user_type and phone_number.
     */
    private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "accountNumber")

    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "appuserid")

    /**
     * javaObjectType asks for the boxed Integer, so a JSON null for redeem_point is read as null
     * instead of being rejected.
     */
    private val nullableIntAdapter: com.squareup.moshi.JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "redeem_point")

    private val nullableFloatAdapter: com.squareup.moshi.JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "redeem_amount")

    /**
     * The capacity 43 is 21 for "GeneratedJsonAdapter(", plus 21 for RedeemPointsRequestTO, plus 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("RedeemPointsRequestTO").append(')')
    }

    override fun fromJson(reader: com.squareup.moshi.JsonReader): RedeemPointsRequestTO {
        var accountNumber: String? = null
        var appuserid: String? = null
        var user_type: String? = null
        var phone_number: String? = null
        // Every local starts as null, which lets the code after the loop tell a missing appuserid
        // apart from one that was read.
        var redeem_point: Int? = null
        var redeem_amount: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> accountNumber = nullableStringAdapter.fromJson(reader)
                // If appuserid is present but its value is JSON null, reading stops here with the
                // exception built by Util.unexpectedNull, which names both the property and the
                // JSON key.
                1 -> appuserid = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("appuserid", "appuserid", reader)
                2 -> user_type = nullableStringAdapter.fromJson(reader)
                3 -> phone_number = nullableStringAdapter.fromJson(reader)
                4 -> redeem_point = nullableIntAdapter.fromJson(reader)
                // redeem_amount is read as a Float, so a decimal with more digits than a Float
                // holds is rounded.
                5 -> redeem_amount = nullableFloatAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // If appuserid never appeared, Util.missingProperty throws here. For example,
        // {"accountNumber":"A1"} fails, while {"appuserid":"u"} succeeds and leaves the other five
        // fields null.
        return RedeemPointsRequestTO(
            accountNumber = accountNumber,
            appuserid = appuserid ?: throw Util.missingProperty("appuserid", "appuserid", reader),
            user_type = user_type,
            phone_number = phone_number,
            redeem_point = redeem_point,
            redeem_amount = redeem_amount
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: RedeemPointsRequestTO?) {
        if (value_ == null) {
            // A null request throws unless the adapter is wrapped with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accountNumber")
        nullableStringAdapter.toJson(writer, value_.accountNumber)
        writer.name("appuserid")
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
}
