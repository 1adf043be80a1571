/*
 * Converts between PlanDetails and a flat JSON object with four string fields, using Moshi's
 * streaming reader and writer. Reading matches each property name against a fixed Options table by
 * index and hands the value to one shared nullable String adapter, while writing emits the same
 * four names in the same order. Any field absent from the input stays null, and unknown names are
 * skipped along with their values.
 */
package com.albebex.wireless.boostone.model.usage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PlanDetailsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PlanDetails>() {
  /**
   * The order of these names sets the indexes 0 to 3 that the when branches in fromJson depend on,
   * so reordering them without updating those branches would put values into the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("businessId", "totalData",
      "productTypeClassification", "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "businessId")

  override fun toString(): String = "GeneratedJsonAdapter(PlanDetails)"

  override fun fromJson(reader: JsonReader): PlanDetails {
    reader.beginObject()
    var businessId: String? = null
    var totalData: String? = null
    var productTypeClassification: String? = null
    var name: String? = null
    while (reader.hasNext()) {
      // selectName returns -1 for a name not in options, and both that name and its whole value
      // are skipped, even when the value is a nested object. A key that appears twice keeps its
      // last value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> businessId = nullableStringAdapter.fromJson(reader)
        1 -> totalData = nullableStringAdapter.fromJson(reader)
        2 -> productTypeClassification = nullableStringAdapter.fromJson(reader)
        3 -> name = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return PlanDetails(
        businessId = businessId,
        totalData = totalData,
        productTypeClassification = productTypeClassification,
        name = name
    )
  }

  override fun toJson(writer: JsonWriter, value: PlanDetails?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("businessId")
    // Null properties still go through the nullable adapter after their name. The writer's
    // serializeNulls setting decides whether they come out as JSON null or are dropped.
    nullableStringAdapter.toJson(writer, value.businessId)
    writer.name("totalData")
    nullableStringAdapter.toJson(writer, value.totalData)
    writer.name("productTypeClassification")
    nullableStringAdapter.toJson(writer, value.productTypeClassification)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.endObject()
  }
}
