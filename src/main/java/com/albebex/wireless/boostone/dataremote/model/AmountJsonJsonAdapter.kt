/*
 * Reads and writes AmountJson as a JSON object with one value field, passing the number itself to
 * Moshi's Double adapter. fromJson skips unknown names and rejects an explicit null. It falls back
 * to the class default when value is absent.
 */
package com.albebex.wireless.boostone.dataremote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.unexpectedNull

class AmountJsonJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AmountJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "value")

  override fun fromJson(reader: JsonReader): AmountJson {
    var value_: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here instead of becoming 0.0; only a missing key gets the
        // default.
        0 -> value_ = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("value_", "value",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent and present are told apart so that the data class default applies. For example, {}
    // gives AmountJson(0.0), and {"value": 2.5} gives 2.5.
    return if (value_ == null) AmountJson() else AmountJson(value = value_)
  }

  override fun toJson(writer: JsonWriter, value_: AmountJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    doubleAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("AmountJson").append(')')
    }
}
