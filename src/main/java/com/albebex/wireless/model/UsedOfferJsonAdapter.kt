/*
 * Maps UsedOffer to and from JSON without any fields. fromJson consumes and ignores every key of
 * the object, and toJson always writes an empty object.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UsedOfferJsonAdapter(moshi: Moshi) : JsonAdapter<UsedOffer>() {
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("UsedOffer").append(')')
    }

    override fun fromJson(reader: JsonReader): UsedOffer {
        reader.beginObject()
        while (reader.hasNext()) {
            // Every name and value is skipped, so both {"a":1} and {} yield a new UsedOffer.
            reader.skipName()
            reader.skipValue()
        }
        reader.endObject()
        return UsedOffer()
    }

    override fun toJson(writer: JsonWriter, value_: UsedOffer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }
}
