/*
 * Maps a CybersourceJWKJson to and from a JSON object with a single string member, encodedJWK.
 * Decoding loops over the names, keeps the last encodedJWK seen, skips all others, and constructs
 * the object after endObject. It throws if the key is null or absent. Encoding writes that one
 * member.
 */
package com.albebex.wireless.boostone.model.cybersource

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

public class CybersourceJWKJsonJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CybersourceJWKJson>() {
  /**
   * Only encodedJWK is recognised: selectName returns 0 for it and -1 for any other name, which
   * the skip branch consumes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("encodedJWK")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "encodedJWK")

  override fun fromJson(reader: JsonReader): CybersourceJWKJson {
    var encodedJWK: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> encodedJWK = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("encodedJWK",
            "encodedJWK", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CybersourceJWKJson(
        encodedJWK = encodedJWK ?: throw Util.missingProperty("encodedJWK", "encodedJWK", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CybersourceJWKJson?) {
    // A null value throws here, so callers that want JSON null must use nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("encodedJWK")
    stringAdapter.toJson(writer, value.encodedJWK)
    writer.endObject()
  }

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("CybersourceJWKJson").append(')') }
}
