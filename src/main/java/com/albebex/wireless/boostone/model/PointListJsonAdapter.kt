/*
 * Reads and writes PointList as a JSON object of seven optional strings, all decoded and encoded
 * through one nullable string adapter. fromJson walks the object once, matching each name to a
 * local by its index in options and skipping any other name along with its value. It never throws
 * for missing or null members, so {} yields a PointList with every field null. toJson writes the
 * seven names in a fixed order.
 */
package com.albebex.wireless.boostone.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PointListJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PointList>() {
  /**
   * selectName returns each name's position in this list, so the order must stay in step with
   * branches 0 to 6 below; "timestamp" maps to 6.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("eventname", "eventtype", "inserttime", "provider", "rewards",
      "timeformatted", "timestamp")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "eventname")

  public override fun fromJson(reader: JsonReader): PointList {
    var eventname: String? = null
    var eventtype: String? = null
    var inserttime: String? = null
    var provider: String? = null
    var rewards: String? = null
    var timeformatted: String? = null
    var timestamp: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null and an absent member both leave the field null; a repeated name keeps
        // the last value.
        0 -> eventname = nullableStringAdapter.fromJson(reader)
        1 -> eventtype = nullableStringAdapter.fromJson(reader)
        2 -> inserttime = nullableStringAdapter.fromJson(reader)
        3 -> provider = nullableStringAdapter.fromJson(reader)
        4 -> rewards = nullableStringAdapter.fromJson(reader)
        5 -> timeformatted = nullableStringAdapter.fromJson(reader)
        6 -> timestamp = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested objects or arrays, so unknown
          // members of any shape are passed over.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PointList(
        eventname = eventname,
        eventtype = eventtype,
        inserttime = inserttime,
        provider = provider,
        rewards = rewards,
        timeformatted = timeformatted,
        timestamp = timestamp
    )
  }

  public override fun toJson(writer: JsonWriter, value: PointList?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("eventname")
    // Whether a null field is written as null or dropped along with its name depends on the
    // writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value.eventname)
    writer.name("eventtype")
    nullableStringAdapter.toJson(writer, value.eventtype)
    writer.name("inserttime")
    nullableStringAdapter.toJson(writer, value.inserttime)
    writer.name("provider")
    nullableStringAdapter.toJson(writer, value.provider)
    writer.name("rewards")
    nullableStringAdapter.toJson(writer, value.rewards)
    writer.name("timeformatted")
    nullableStringAdapter.toJson(writer, value.timeformatted)
    writer.name("timestamp")
    nullableStringAdapter.toJson(writer, value.timestamp)
    writer.endObject()
  }

  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("PointList").append(')') }
}
