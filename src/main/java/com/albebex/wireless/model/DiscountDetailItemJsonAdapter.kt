/*
 * Converts DiscountDetailItem to and from a JSON object keyed id, type and amount. fromJson walks
 * the object's names, matches each against options by index and keeps the value in a local, then
 * builds the item once endObject succeeds. toJson writes the same three keys in a fixed order.
 * Both directions hand values to the String and Amount adapters that the Moshi instance supplies
 * at construction.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class DiscountDetailItemJsonAdapter(moshi: Moshi) : JsonAdapter<DiscountDetailItem>() {
  public override fun fromJson(reader: JsonReader): DiscountDetailItem {
    var id: String? = null
    var type: String? = null
    var amount: Amount? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indices 0, 1 and 2 follow the order of names in options, so reordering either one sends
      // values to the wrong field.
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> type = nullableStringAdapter.fromJson(reader)
        2 -> amount = nullableAmountAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key missing from the input leaves its field null, and a repeated key keeps its last value.
    return DiscountDetailItem(
        id = id,
        type = type,
        amount = amount
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DiscountDetailItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("amount")
    nullableAmountAdapter.toJson(writer, value_.amount)
    writer.endObject()
  }

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("DiscountDetailItem").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "amount")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableAmountAdapter: JsonAdapter<Amount?> = moshi.adapter(Amount::class.java,
      emptySet(), "amount")
}
