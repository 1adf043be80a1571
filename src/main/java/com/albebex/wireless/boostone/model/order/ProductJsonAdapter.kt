/*
 * Converts a Product to and from a JSON object whose only required property is businessId, with
 * taxInclusive, taxCode and baseType optional. fromJson reads names in any order into locals and
 * builds the Product once the object closes. toJson emits the four names in a fixed order through
 * the same child adapters, which are obtained from Moshi at construction.
 */
package com.albebex.wireless.boostone.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProductJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Product>() {
  private val options: JsonReader.Options = JsonReader.Options.of("businessId", "taxInclusive",
      "taxCode", "baseType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "businessId")

  /**
   * The boxed Boolean type lets a null or missing taxInclusive reach the constructor as null
   * instead of failing.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "taxInclusive")

  /**
   * Shared by taxCode and baseType.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "taxCode")

  override fun fromJson(reader: JsonReader): Product {
    var businessId: String? = null
    var taxInclusive: Boolean? = null
    var taxCode: String? = null
    var baseType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For {"businessId":null} the first branch throws at once; for an object without businessId
      // the error comes only after endObject.
      when (reader.selectName(options)) {
        0 -> {
            businessId = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("businessId", "businessId",
                    reader)
        }
        // Unknown names are handled by the -1 branch, which skips the name and then its value.
        1 -> taxInclusive = nullableBooleanAdapter.fromJson(reader)
        2 -> taxCode = nullableStringAdapter.fromJson(reader)
        3 -> baseType = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Product(
        businessId = businessId ?: throw Util.missingProperty("businessId", "businessId", reader),
        taxInclusive = taxInclusive,
        taxCode = taxCode,
        baseType = baseType
    )
  }

  /**
   * A null Product is rejected; otherwise businessId is written first and the three optional
   * values follow it.
   */
  override fun toJson(writer: JsonWriter, value_: Product?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("businessId")
    stringAdapter.toJson(writer, value_.businessId)
    writer.name("taxInclusive")
    nullableBooleanAdapter.toJson(writer, value_.taxInclusive)
    writer.name("taxCode")
    nullableStringAdapter.toJson(writer, value_.taxCode)
    writer.name("baseType")
    nullableStringAdapter.toJson(writer, value_.baseType)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Product)"
}
