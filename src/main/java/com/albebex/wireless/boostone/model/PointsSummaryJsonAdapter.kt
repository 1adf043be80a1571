/*
 * Reads and writes PointsSummary as a JSON object whose five members are all optional. The string
 * members share one nullable adapter, and totalpoints uses a boxed Int adapter so that null is
 * allowed. pointlist uses a list adapter that Moshi builds for List<PointList>, decoding each
 * array element as a PointList. fromJson collects locals in one pass and builds the summary after
 * the object closes, never throwing for absent or null members. toJson writes all five names in a
 * fixed order.
 */
package com.albebex.wireless.boostone.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PointsSummaryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PointsSummary>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("EARNED", "NEGATIVE", "appuserid", "pointlist", "totalpoints")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "EARNED")

  /**
   * newParameterizedType keeps the element type, so the list adapter decodes each element as a
   * PointList.
   */
  private val nullableListOfPointListAdapter: JsonAdapter<List<PointList>?> =
      moshi.adapter<List<PointList>?>(Types.newParameterizedType(List::class.java,
      PointList::class.java), emptySet(), "pointlist")

  /**
   * javaObjectType requests the boxed Integer adapter, which reads JSON null as null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "totalpoints")

  public override fun fromJson(reader: JsonReader): PointsSummary {
    var EARNED: String? = null
    var NEGATIVE: String? = null
    var appuserid: String? = null
    var pointlist: List<PointList>? = null
    var totalpoints: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> EARNED = nullableStringAdapter.fromJson(reader)
        1 -> NEGATIVE = nullableStringAdapter.fromJson(reader)
        2 -> appuserid = nullableStringAdapter.fromJson(reader)
        3 -> pointlist = nullableListOfPointListAdapter.fromJson(reader)
        // Example: {"totalpoints":null} and {} both give totalpoints = null, while
        // {"totalpoints":40} gives 40.
        4 -> totalpoints = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PointsSummary(
        EARNED = EARNED,
        NEGATIVE = NEGATIVE,
        appuserid = appuserid,
        pointlist = pointlist,
        totalpoints = totalpoints
    )
  }

  public override fun toJson(writer: JsonWriter, value: PointsSummary?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("EARNED")
    nullableStringAdapter.toJson(writer, value.EARNED)
    writer.name("NEGATIVE")
    nullableStringAdapter.toJson(writer, value.NEGATIVE)
    writer.name("appuserid")
    nullableStringAdapter.toJson(writer, value.appuserid)
    writer.name("pointlist")
    nullableListOfPointListAdapter.toJson(writer, value.pointlist)
    writer.name("totalpoints")
    nullableIntAdapter.toJson(writer, value.totalpoints)
    writer.endObject()
  }

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("PointsSummary").append(')') }
}
