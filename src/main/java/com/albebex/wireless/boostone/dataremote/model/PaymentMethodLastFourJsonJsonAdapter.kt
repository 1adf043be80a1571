/*
 * Moshi adapter that maps PaymentMethodLastFourJson to and from a JSON object with one required
 * string key, lastFourDigits. fromJson reads keys in any order and hands the value to a String
 * adapter taken from the Moshi instance. It skips unknown keys and builds the object only after
 * the closing brace. toJson writes the single key back.
 */
package com.albebex.wireless.boostone.dataremote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PaymentMethodLastFourJsonJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PaymentMethodLastFourJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("lastFourDigits")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "lastFourDigits")

  @Suppress("UNNECESSARY_SAFE_CALL", "USELESS_ELVIS")
  override fun fromJson(reader: JsonReader): PaymentMethodLastFourJson {
    var lastFourDigits: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of a known key in options, or -1 for any other key, which is
      // then skipped with its value; a repeated key simply overwrites the earlier value.
      when (reader.selectName(options)) {
        // A JSON null fails here at once rather than counting as absent.
        0 -> lastFourDigits = stringAdapter.fromJson(reader) ?: throw unexpectedNull("lastFourDigits",
            "lastFourDigits", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves the local null, which raises the missing-property error
    // here.
    return PaymentMethodLastFourJson(
        lastFourDigits = lastFourDigits ?: throw missingProperty("lastFourDigits", "lastFourDigits",
            reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: PaymentMethodLastFourJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lastFourDigits")
    stringAdapter.toJson(writer, value_.lastFourDigits)
    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("PaymentMethodLastFourJson").append(')')
    }
}
