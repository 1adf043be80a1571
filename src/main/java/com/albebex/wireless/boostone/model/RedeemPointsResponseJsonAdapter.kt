/*
 * Converts RedeemPointsResponse to and from a JSON object with four optional fields. fromJson
 * accepts names in any order, matches them by their index in options, skips names it does not
 * know, and leaves any field that is absent or null as null. toJson writes the four names in a
 * fixed order. The three value adapters are built once from the supplied Moshi and reused on every
 * call.
 */
package com.albebex.wireless.boostone.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RedeemPointsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RedeemPointsResponse>() {
    /**
     * The order here sets the indices that selectName returns in fromJson, so 0 is statusCode and
     * 3 is redeemedDollorValue; reordering the names means renumbering the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "statusCode",
        "status",
        "redeemedPoints",
        "redeemedDollorValue"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "statusCode")

    /**
     * javaObjectType requests the boxed Integer type, so a JSON null can come back as null instead
     * of failing as a primitive int would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "redeemedPoints")

    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
            emptySet(), "redeemedDollorValue")

    override fun fromJson(reader: JsonReader): RedeemPointsResponse {
        var statusCode: String? = null
        var status: String? = null
        var redeemedPoints: Int? = null
        var redeemedDollorValue: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options, and that name and its whole value
            // are skipped, so extra fields in the response do not break parsing.
            when (reader.selectName(options)) {
                0 -> statusCode = nullableStringAdapter.fromJson(reader)
                1 -> status = nullableStringAdapter.fromJson(reader)
                2 -> redeemedPoints = nullableIntAdapter.fromJson(reader)
                3 -> redeemedDollorValue = nullableFloatAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No field is required: a field that never appears stays null, and a name that appears
        // twice keeps its last value.
        return RedeemPointsResponse(
                statusCode = statusCode,
                status = status,
                redeemedPoints = redeemedPoints,
                redeemedDollorValue = redeemedDollorValue
        )
    }

    override fun toJson(writer: JsonWriter, value_: RedeemPointsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Whether the name of a null field is actually emitted depends on the writer's
        // serializeNulls setting.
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

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("RedeemPointsResponse").append(')')
    }
}
