/*
 * Converts Location values to and from JSON objects keyed "lat" and "lng" using Moshi's streaming
 * reader and writer. Reading walks the object's names, matches each against a fixed option list
 * and hands the value to one shared Double adapter; writing emits both keys in that same order.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LocationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Location>() {
    private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng")
    
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "lat")
    
    override fun fromJson(reader: JsonReader): Location {
        // A key that never appears leaves its value null, so an empty object yields Location(null,
        // null).
        var lat: Double? = null
        var lng: Double? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the position in options: "lat" gives 0, "lng" gives 1, and any
            // other name gives -1, whose name and value are skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> lat = nullableDoubleAdapter.fromJson(reader)
                1 -> lng = nullableDoubleAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Location(
            lat = lat,
            lng = lng
        )
    }
    
    override fun toJson(writer: JsonWriter, value_: Location?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lat")
        nullableDoubleAdapter.toJson(writer, value_.lat)
        writer.name("lng")
        nullableDoubleAdapter.toJson(writer, value_.lng)
        writer.endObject()
    }
    
    override fun toString(): String = buildString(30) {
            append("GeneratedJsonAdapter(").append("Location")
            append(')')
        }
}
