/*
 * Reads any JSON object by skipping each name and value, then returns a new LinksJson. Writing
 * always emits an empty object {}.
 */
package com.albebex.wireless.boostone.dataremote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class LinksJsonJsonAdapter : JsonAdapter<LinksJson>() {
  override fun fromJson(reader: JsonReader): LinksJson {
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown name, skip it.
      reader.skipName()
      reader.skipValue()
    }
    reader.endObject()
    return LinksJson()
  }

  override fun toJson(writer: JsonWriter, value_: LinksJson?) {
    // A null value throws, so a nullable LinksJson needs this adapter wrapped with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("LinksJson").append(')')
    }
}
