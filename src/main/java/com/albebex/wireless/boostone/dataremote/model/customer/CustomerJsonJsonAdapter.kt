/*
 * Skips every name and value of the incoming object, so any JSON object becomes an empty
 * CustomerJson, and writing gives {}. Input that is not an object, such as an array, fails at
 * beginObject.
 */
package com.albebex.wireless.boostone.dataremote.model.customer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CustomerJsonJsonAdapter(moshi: Moshi) : JsonAdapter<CustomerJson>() {
    override fun fromJson(reader: JsonReader): CustomerJson {
        reader.beginObject()
        while (reader.hasNext()) {
            reader.skipName()
            reader.skipValue()
        }
        reader.endObject()
        return CustomerJson()
    }
    override fun toJson(writer: JsonWriter, value: CustomerJson?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }
    override fun toString(): String = "GeneratedJsonAdapter(CustomerJson)"
}
