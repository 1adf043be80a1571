package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JsonAdapter for [GeoPoint] that provides JSON serialization/deserialization
 * for Moshi. Implements the `fromJson` and `toJson` methods from [JsonAdapter].
 *
 * Functionality:
 *
 * fromJson:
 * - Reads a JSON object and extracts `latitude` and `longitude` if present.
 * - Returns a [GeoPoint] built with the extracted values; either or both
 *   fields may be null if they are missing or null in the JSON.
 *
 * toJson:
 * - Writes a JSON object containing the `latitude` and `longitude` fields
 *   from the provided [GeoPoint]. Null values are serialized as JSON nulls.
 *
 * @constructor Creates a new adapter using the given [Moshi] instance
 *              to resolve nested type adapters.
 */
class GeoPointJsonAdapter(moshi: Moshi) : JsonAdapter<GeoPoint>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("latitude", "longitude")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "latitude")

    override fun fromJson(reader: JsonReader): GeoPoint {
        var latitude: Double? = null
        var longitude: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> latitude = nullableDoubleAdapter.fromJson(reader)
                1 -> longitude = nullableDoubleAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GeoPoint(
            latitude = latitude,
            longitude = longitude,
        )
    }

    override fun toJson(writer: JsonWriter, value_: GeoPoint?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        writer.beginObject()
        writer.name("latitude")
        nullableDoubleAdapter.toJson(writer, value_.latitude)

        writer.name("longitude")
        nullableDoubleAdapter.toJson(writer, value_.longitude)

        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(")
            .append("GeoPoint")
            .append(')')
    }
}
