/*
 * Reads and writes BillCycle as a JSON object through Moshi, with one nullable String adapter
 * shared by both dates. A missing key and an explicit null both leave a date null. fromJson
 * therefore fails only on malformed JSON or a value the String adapter cannot read. toJson writes
 * endDate first, then startDate.
 */
package com.albebex.wireless.boostone.model.bill

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

class BillCycleJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BillCycle>() {
  private val options: Options = Options.of("endDate", "startDate")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "endDate")

  /**
   * The capacity 31 equals the length of the resulting text.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("BillCycle").append(')')
    }

  override fun fromJson(reader: JsonReader): BillCycle {
    var endDate: String? = null
    var startDate: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown keys are skipped, name and value, so extra JSON fields are ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> endDate = this.nullableStringAdapter.fromJson(reader)
        1 -> startDate = this.nullableStringAdapter.fromJson(reader)
        else -> {
        }
      }
    }
    reader.endObject()
    // No required-key check is needed here, since both constructor parameters accept null.
    return BillCycle(
        endDate = endDate,
        startDate = startDate
    )
  }

  override fun toJson(writer: JsonWriter, value_: BillCycle?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("endDate")
    this.nullableStringAdapter.toJson(writer, value_.endDate)
    writer.name("startDate")
    this.nullableStringAdapter.toJson(writer, value_.startDate)
    writer.endObject()
  }
}
