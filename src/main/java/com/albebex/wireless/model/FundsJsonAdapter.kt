/*
 * Reads and writes Funds as a JSON object whose single required key, totalFunds, holds a nested
 * Amount. The nested object is parsed and written by an Amount adapter looked up from Moshi, so
 * its shape is set by that adapter and not here.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class FundsJsonAdapter(moshi: Moshi) : JsonAdapter<Funds>() {
  public override fun fromJson(reader: JsonReader): Funds {
    var totalFunds: Amount? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for totalFunds throws unexpectedNull, while leaving the key out throws
        // missingProperty after endObject.
        0 -> totalFunds = amountAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("totalFunds", "totalFunds", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Funds(
        totalFunds = totalFunds ?: throw Util.missingProperty("totalFunds", "totalFunds", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Funds?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("totalFunds")
    amountAdapter.toJson(writer, value_.totalFunds)
    writer.endObject()
  }

  /**
   * Capacity 27 matches the output length: 21 for the prefix, 5 for Funds and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Funds").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("totalFunds")

  private val amountAdapter: JsonAdapter<Amount> = moshi.adapter(Amount::class.java, emptySet(),
      "totalFunds")
}
