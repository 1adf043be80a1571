/*
 * Maps a Price to and from a JSON object of fourteen named amounts and reasons. Construction
 * fetches three shared child adapters from Moshi. A non-null double adapter serves productCost and
 * taxAmount, a nullable double adapter serves the other ten numbers, and a nullable string adapter
 * serves promoReason and discountReason. fromJson collects values by option index and checks the
 * two required numbers only once the object ends; toJson writes all fourteen names in option
 * order.
 */
package com.albebex.wireless.boostone.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PriceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Price>() {
  /**
   * Names are matched by position, from index 0 for productCost to 13 for shipping, and each index
   * must keep the same meaning in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("productCost", "taxAmount",
      "promoAmount", "promoReason", "taxRate", "percentage", "priceAdjustment", "discountAmount",
      "discountReason", "monthlyTotal", "oneTimeCharges", "orderSubTotal", "orderTotal", "shipping")

  /**
   * Double::class.java is the primitive double type, so this adapter is used only for values that
   * must be present and non-null.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "productCost")

  /**
   * The boxed Double type gives an adapter that accepts JSON null, shared by all ten optional
   * numbers.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "promoAmount")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "promoReason")

  /**
   * Every local starts as null so the required ones can be checked afterwards: for
   * {"productCost":5.0} the loop ends with taxAmount still null, and missingProperty is thrown for
   * it.
   */
  override fun fromJson(reader: JsonReader): Price {
    var productCost: Double? = null
    var taxAmount: Double? = null
    var promoAmount: Double? = null
    var promoReason: String? = null
    var taxRate: Double? = null
    var percentage: Double? = null
    var priceAdjustment: Double? = null
    var discountAmount: Double? = null
    var discountReason: String? = null
    var monthlyTotal: Double? = null
    var oneTimeCharges: Double? = null
    var orderSubTotal: Double? = null
    var orderTotal: Double? = null
    var shipping: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for an unlisted name without consuming it, so that branch skips the
      // name and then its whole value, nested objects included.
      when (reader.selectName(options)) {
        0 -> {
            // A literal null, as in {"productCost":null}, is rejected immediately, and the error
            // carries the reader's JSON path.
            productCost = doubleAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("productCost", "productCost",
                    reader)
        }
        1 -> {
            taxAmount = doubleAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("taxAmount", "taxAmount", reader)

        }
        // Optional numbers accept null, and a name given twice keeps the last value read.
        2 -> promoAmount = nullableDoubleAdapter.fromJson(reader)
        3 -> promoReason = nullableStringAdapter.fromJson(reader)
        4 -> taxRate = nullableDoubleAdapter.fromJson(reader)
        5-> percentage = nullableDoubleAdapter.fromJson(reader)
        6-> priceAdjustment = nullableDoubleAdapter.fromJson(reader)
        7 -> discountAmount = nullableDoubleAdapter.fromJson(reader)
        8->discountReason = nullableStringAdapter.fromJson(reader)
        9->monthlyTotal = nullableDoubleAdapter.fromJson(reader)
        10->oneTimeCharges = nullableDoubleAdapter.fromJson(reader)
        11->orderSubTotal = nullableDoubleAdapter.fromJson(reader)
        12->orderTotal = nullableDoubleAdapter.fromJson(reader)
        13-> shipping = nullableDoubleAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required values are checked in argument order, so when both are missing the error names
    // productCost.
    return Price(
        productCost = productCost ?: throw Util.missingProperty("productCost", "productCost", reader),
        taxAmount = taxAmount ?: throw Util.missingProperty("taxAmount", "taxAmount", reader),
        promoAmount = promoAmount,
        promoReason = promoReason,
        taxRate = taxRate,
        percentage = percentage,
        priceAdjustment = priceAdjustment,
        discountAmount = discountAmount,
        discountReason = discountReason,
        monthlyTotal = monthlyTotal,
        oneTimeCharges = oneTimeCharges,
        orderSubTotal = orderSubTotal,
        orderTotal = orderTotal,
        shipping = shipping
    )
  }

  /**
   * All fourteen names are written even when optional values are null; whether those null entries
   * appear in the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: Price?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productCost")
    doubleAdapter.toJson(writer, value_.productCost)
    writer.name("taxAmount")
    doubleAdapter.toJson(writer, value_.taxAmount)
    writer.name("promoAmount")
    nullableDoubleAdapter.toJson(writer, value_.promoAmount)
    writer.name("promoReason")
    nullableStringAdapter.toJson(writer, value_.promoReason)
    writer.name("taxRate")
    nullableDoubleAdapter.toJson(writer, value_.taxRate)
    writer.name("percentage")
    nullableDoubleAdapter.toJson(writer, value_.percentage)
    writer.name("priceAdjustment")
    nullableDoubleAdapter.toJson(writer, value_.priceAdjustment)
    writer.name("discountAmount")
    nullableDoubleAdapter.toJson(writer, value_.discountAmount)
    writer.name("discountReason")
    nullableStringAdapter.toJson(writer, value_.discountReason)
    writer.name("monthlyTotal")
    nullableDoubleAdapter.toJson(writer, value_.monthlyTotal)
    writer.name("oneTimeCharges")
    nullableDoubleAdapter.toJson(writer, value_.oneTimeCharges)
    writer.name("orderSubTotal")
    nullableDoubleAdapter.toJson(writer, value_.orderSubTotal)
    writer.name("orderTotal")
    nullableDoubleAdapter.toJson(writer, value_.orderTotal)
    writer.name("shipping")
    nullableDoubleAdapter.toJson(writer, value_.shipping)

    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Price)"
}
