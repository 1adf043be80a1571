/*
 * Converts RedeemPointsResponse objects to and from JSON objects with the keys statusCode, status,
 * redeemedPoints and redeemedDollorValue, all of them optional. fromJson fills each local from the
 * adapter that matches the key's index in options, ignores unknown keys, and leaves absent keys
 * null. toJson writes the four keys back in that same order.
 */
package com.albebex.wireless.model

internal class RedeemPointsResponseJsonAdapter(
    moshi: com.squareup.moshi.Moshi,
) : com.squareup.moshi.JsonAdapter<RedeemPointsResponse>() {
    /**
     * The index of each key, from 0 to 3, is the branch that fromJson takes for it, so the two
     * must stay in step.
     */
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options
            .of(
                "statusCode",
                "status",
                "redeemedPoints",
                "redeemedDollorValue"
            )

    /**
     * This nullable string adapter reads and writes both statusCode and status.
     */
    private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "statusCode")

    private val nullableIntAdapter: com.squareup.moshi.JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "redeemedPoints")

    /**
     * Boxed Int and Float adapters let redeemedPoints and redeemedDollorValue accept JSON null. A
     * decimal such as 12.5 becomes 12.5f.
     */
    private val nullableFloatAdapter: com.squareup.moshi.JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "redeemedDollorValue")

    /**
     * The capacity 42 is 21 for the prefix, plus 20 for RedeemPointsResponse, plus 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("RedeemPointsResponse").append(')')
    }

    override fun fromJson(reader: com.squareup.moshi.JsonReader): RedeemPointsResponse {
        var statusCode: String? = null
        var status: String? = null
        var redeemedPoints: Int? = null
        var redeemedDollorValue: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unrecognised key, such as an extra "message", is dropped along with its
                    // value, so the next name can be read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> statusCode = nullableStringAdapter.fromJson(reader)
                1 -> status = nullableStringAdapter.fromJson(reader)
                2 -> redeemedPoints = nullableIntAdapter.fromJson(reader)
                3 -> redeemedDollorValue = nullableFloatAdapter.fromJson(reader)
            }
        }
        // endObject consumes the closing brace. The response is built only after the whole object
        // has been read, so the key order in the input does not matter.
        reader.endObject()
        return RedeemPointsResponse(
            statusCode = statusCode,
            status = status,
            redeemedPoints = redeemedPoints,
            redeemedDollorValue = redeemedDollorValue
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: RedeemPointsResponse?) {
        if (value_ == null) {
            // A null response throws unless the adapter is wrapped with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("statusCode")
        nullableStringAdapter.toJson(writer, value_.statusCode)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("redeemedPoints")
        nullableIntAdapter.toJson(writer, value_.redeemedPoints)
        writer.name("redeemedDollorValue")
        nullableFloatAdapter.toJson(writer, value_.redeemedDollorValue)
        writer.endObject()
    }
}
