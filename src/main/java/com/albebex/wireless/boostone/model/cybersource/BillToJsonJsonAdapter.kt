/*
 * Reads and writes a BillToJson as a JSON object holding one required string, postalCode. fromJson
 * skips unknown names, rejects a null postalCode as soon as it is read, and reports a missing one
 * after the object closes. toJson throws on a null value instead of writing JSON null.
 */
package com.albebex.wireless.boostone.model.cybersource

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

public class BillToJsonJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BillToJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("postalCode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "postalCode")

  override fun fromJson(reader: JsonReader): BillToJson {
    var postalCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If postalCode appears twice, the last value wins; for example
      // {"postalCode":"1","postalCode":"2"} yields "2".
      when (reader.selectName(options)) {
        0 -> postalCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postalCode",
            "postalCode", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BillToJson(
        postalCode = postalCode ?: throw Util.missingProperty("postalCode", "postalCode", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: BillToJson?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("postalCode")
    stringAdapter.toJson(writer, value.postalCode)
    writer.endObject()
  }

  /**
   * Returns GeneratedJsonAdapter(BillToJson); 32 is only the starting buffer capacity.
   */
  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("BillToJson").append(')') }
}
