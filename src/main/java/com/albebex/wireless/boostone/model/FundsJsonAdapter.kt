/*
 * Converts Funds to and from a JSON object with a single totalFunds key, handing the amount itself
 * to Moshi's AmountJson adapter. Reading walks every key, keeps the last totalFunds seen and skips
 * unknown keys. Only after the closing brace does it fail if totalFunds never appeared.
 */
package com.albebex.wireless.boostone.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import com.albebex.wireless.boostone.dataremote.model.AmountJson

class FundsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Funds>() {
  private val options: JsonReader.Options = JsonReader.Options.of("totalFunds")

  private val amountJsonAdapter: JsonAdapter<AmountJson> = moshi.adapter(AmountJson::class.java,
      emptySet(), "totalFunds")

  override fun toString(): String = "GeneratedJsonAdapter(Funds)"

  override fun toJson(writer: JsonWriter, value_: Funds?) {
    if (value_ == null) {
      // A null Funds is rejected here, so callers that need to write null must wrap the adapter
      // with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("totalFunds")
    amountJsonAdapter.toJson(writer, value_.totalFunds)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): Funds {
    var totalFunds: AmountJson? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null, as in {"totalFunds":null}, fails here at once, while an absent key
          // fails only after the loop.
          totalFunds = amountJsonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalFunds",
              "totalFunds", reader)
        }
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
}
