/*
 * Reads and writes an order total price item as a JSON object with six named properties, turning
 * it into an OrderTotalPriceItem and back. Construction fetches one child adapter per value type
 * from Moshi, and both directions go through those adapters. fromJson matches each name against
 * the options table and keeps the values in locals, while toJson writes every property in a fixed
 * order. Only unitOfMeasure and price are required; the other four may be null or absent.
 */
package com.albebex.wireless.boostone.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderTotalPriceItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OrderTotalPriceItem>() {
  /**
   * Each name's position is the index selectName returns, so this list must stay in step with the
   * when branches in fromJson; for example "priceType" is index 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("unitOfMeasure", "price",
      "name", "priceType", "recurringChargePeriod", "freeTrial")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "unitOfMeasure")

  private val priceAdapter: JsonAdapter<Price> = moshi.adapter(Price::class.java, emptySet(),
      "price")

  /**
   * One adapter per value type serves every property of that type, so this one also reads and
   * writes priceType and recurringChargePeriod.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  /**
   * Asking for the boxed Boolean type gives an adapter that lets a JSON null come through as null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "freeTrial")

  override fun fromJson(reader: JsonReader): OrderTotalPriceItem {
    var unitOfMeasure: String? = null
    var price: Price? = null
    var name: String? = null
    var priceType: String? = null
    var recurringChargePeriod: String? = null
    var freeTrial: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A name not in options yields -1 and is left unconsumed, so skipName must run before
      // skipValue; a name given twice keeps the last value read.
      when (reader.selectName(options)) {
        0 -> {
            // An explicit null for a required property fails at once with a JsonDataException,
            // while an absent one is caught only after the whole object is read.
            unitOfMeasure = stringAdapter.fromJson(reader)
                ?:
                throw Util.unexpectedNull("unitOfMeasure", "unitOfMeasure", reader)

        }
        1 -> {
            price = priceAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("price", "price", reader)
        }
        2 -> name = nullableStringAdapter.fromJson(reader)
        3 -> priceType = nullableStringAdapter.fromJson(reader)
        4 -> recurringChargePeriod = nullableStringAdapter.fromJson(reader)
        5 -> freeTrial = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required properties throw here, but missing optional ones stay null, so callers
    // cannot tell an absent name from a JSON null.
    return OrderTotalPriceItem(
        unitOfMeasure = unitOfMeasure ?: throw Util.missingProperty("unitOfMeasure",
            "unitOfMeasure", reader),
        price = price ?: throw Util.missingProperty("price", "price", reader),
        name = name,
        priceType = priceType,
        recurringChargePeriod = recurringChargePeriod,
        freeTrial = freeTrial
    )
  }

  /**
   * All six names are written every time; for null optional values the writer emits null or drops
   * the name, depending on its serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: OrderTotalPriceItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("unitOfMeasure")
    stringAdapter.toJson(writer, value_.unitOfMeasure)
    writer.name("price")
    priceAdapter.toJson(writer, value_.price)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("priceType")
    nullableStringAdapter.toJson(writer, value_.priceType)
    writer.name("recurringChargePeriod")
    nullableStringAdapter.toJson(writer, value_.recurringChargePeriod)
    writer.name("freeTrial")
    nullableBooleanAdapter.toJson(writer, value_.freeTrial)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(OrderTotalPriceItem)"
}
