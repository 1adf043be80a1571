package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JsonAdapter for IPLatLongResponse that provides JSON serialization and deserialization.
 *
 * This adapter maps the "accuracy" and "location" fields between JSON and the IPLatLongResponse
 * data class. Nullable properties are read and written using nested adapters resolved from the
 * provided Moshi instance.
 *
 * - fromJson extracts values from the JSON object and constructs a IPLatLongResponse instance.
 * - toJson serializes an IPLatLongResponse instance to a JSON object.
 *
 * @param moshi Moshi instance used to resolve nested JsonAdapters (for Double and Location).
 */
class IPLatLongResponseJsonAdapter(moshi: Moshi) : JsonAdapter<IPLatLongResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("accuracy", "location")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(
            Double::class.javaObjectType,
            emptySet(),
            "accuracy",
        )

    private val nullableLocationAdapter: JsonAdapter<Location?> =
        moshi.adapter(
            Location::class.java,
            emptySet(),
            "location",
        )

    override fun fromJson(reader: JsonReader): IPLatLongResponse {
        var accuracy: Double? = null
        var location: Location? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> accuracy = nullableDoubleAdapter.fromJson(reader)

                1 -> location = nullableLocationAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip unknown name and its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IPLatLongResponse(
            accuracy = accuracy,
            location = location,
        )
    }

    override fun toJson(writer: JsonWriter, value_: IPLatLongResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        writer.beginObject()
        writer.name("accuracy")
        nullableDoubleAdapter.toJson(writer, value_.accuracy)

        writer.name("location")
        nullableLocationAdapter.toJson(writer, value_.location)

        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(")
            .append("IPLatLongResponse")
            .append(')')
    }
}
