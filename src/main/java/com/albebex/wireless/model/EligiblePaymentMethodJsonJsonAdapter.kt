/*
 * Reads and writes EligiblePaymentMethodJson as a JSON object with one required string,
 * paymentMethodName. fromJson loops over the names, keeps the matching value and skips every other
 * name and value. After endObject it checks that the field was seen. toJson writes the single key.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class EligiblePaymentMethodJsonJsonAdapter(moshi: Moshi) :
    JsonAdapter<EligiblePaymentMethodJson>() {
  public override fun fromJson(reader: JsonReader): EligiblePaymentMethodJson {
    var paymentMethodName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here fails at once, while an absent key is caught later by missingProperty,
        // so the two cases raise different errors.
        0 -> paymentMethodName = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("paymentMethodName", "paymentMethodName", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EligiblePaymentMethodJson(
        paymentMethodName = paymentMethodName ?:
            throw Util.missingProperty("paymentMethodName", "paymentMethodName", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: EligiblePaymentMethodJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("paymentMethodName")
    stringAdapter.toJson(writer, value_.paymentMethodName)
    writer.endObject()
  }

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("EligiblePaymentMethodJson").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("paymentMethodName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "paymentMethodName")
}
