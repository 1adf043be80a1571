/*
 * Converts a Payment to and from a JSON object with the names type, subType, lastFourCC and
 * paymentAmount. fromJson walks the object once, keeps each recognized value in a local and builds
 * the Payment at the end, requiring only type. toJson writes the four names in that same order.
 * paymentAmount is a nested object handed to the Moshi adapter for AmountJson.
 */
package com.albebex.wireless.boostone.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.albebex.wireless.boostone.dataremote.model.AmountJson

class PaymentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Payment>() {
  /**
   * Index order here must match the when branches below: 0 is type, 3 is paymentAmount.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "subType",
      "lastFourCC", "paymentAmount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * Shared by subType and lastFourCC, both of which accept JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "subType")

  private val nullableAmountJsonAdapter: JsonAdapter<AmountJson?> =
      moshi.adapter(AmountJson::class.java, emptySet(), "paymentAmount")

  override fun fromJson(reader: JsonReader): Payment {
    var type: String? = null
    var subType: String? = null
    var lastFourCC: String? = null
    var paymentAmount: AmountJson? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown names return -1, so an input such as {"type":"x","extra":1} skips extra and its
      // value and still yields a Payment.
      when (reader.selectName(options)) {
        0 -> {
            type = stringAdapter.fromJson(reader)
                ?:
                throw Util.unexpectedNull("type", "type", reader)

        }
        1 -> subType = nullableStringAdapter.fromJson(reader)
        2 -> lastFourCC = nullableStringAdapter.fromJson(reader)
        3 -> paymentAmount = nullableAmountJsonAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object with no type fails here after the whole object has been consumed, unlike a literal
    // null, which fails inside the loop.
    return Payment(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        subType = subType,
        lastFourCC = lastFourCC,
        paymentAmount = paymentAmount
    )
  }

  /**
   * A null Payment is refused rather than written; callers wrap this adapter with nullSafe() to
   * allow it.
   */
  override fun toJson(writer: JsonWriter, value_: Payment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("subType")
    nullableStringAdapter.toJson(writer, value_.subType)
    writer.name("lastFourCC")
    nullableStringAdapter.toJson(writer, value_.lastFourCC)
    writer.name("paymentAmount")
    nullableAmountJsonAdapter.toJson(writer, value_.paymentAmount)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Payment)"
}
