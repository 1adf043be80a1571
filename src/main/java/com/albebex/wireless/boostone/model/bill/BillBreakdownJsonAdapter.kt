/*
 * Reads and writes BillBreakdown as a JSON object through Moshi. fromJson matches keys by index,
 * reads amount with the AmountJson adapter and billItemId with the String adapter, and builds the
 * instance after the object closes. toJson writes both keys in a fixed order.
 */
package com.albebex.wireless.boostone.model.bill

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.internal.Util

import com.albebex.wireless.boostone.dataremote.model.AmountJson

class BillBreakdownJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BillBreakdown>() {
  /**
   * Index 0 is amount and index 1 is billItemId, matching the when branches below.
   */
  private val options: Options = Options.of("amount", "billItemId")

  private val amountJsonAdapter: JsonAdapter<AmountJson> = moshi.adapter(AmountJson::class.java,
      emptySet(), "amount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "billItemId")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("BillBreakdown").append(')')
    }

  override fun fromJson(reader: JsonReader): BillBreakdown {
    var amount: AmountJson? = null
    var billItemId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // For an unknown key, both the name and its value are skipped so the reader stays in
          // step.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for either field fails at once with its path. A later duplicate key
          // overwrites the earlier value.
          amount = amountJsonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
              "amount", reader)
        }
        1 -> {
          billItemId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("billItemId",
              "billItemId", reader)
        }
        else -> null
      }
    }
    reader.endObject()
    // If either key is absent from the object, a missing-property error names it.
    return BillBreakdown(
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        billItemId = billItemId ?: throw Util.missingProperty("billItemId", "billItemId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BillBreakdown?) {
    // Null input is refused; wrap this adapter with nullSafe() to write null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    amountJsonAdapter.toJson(writer, value_.amount)
    writer.name("billItemId")
    stringAdapter.toJson(writer, value_.billItemId)
    writer.endObject()
  }
}
