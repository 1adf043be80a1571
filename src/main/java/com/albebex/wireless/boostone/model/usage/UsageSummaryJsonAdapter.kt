/*
 * Converts UsageSummary to and from a JSON object that holds a single balanceSet member, passing
 * the nested object to whatever adapter Moshi supplies for BalanceSet. Reading ignores every other
 * key, and a missing or null balanceSet leaves the property null.
 */
package com.albebex.wireless.boostone.model.usage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UsageSummaryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UsageSummary>() {
  private val options: JsonReader.Options = JsonReader.Options.of("balanceSet")

  /**
   * The adapter is looked up once, at construction, so the BalanceSet adapter must be resolvable
   * from this Moshi instance when this adapter is created.
   */
  private val nullableBalanceSetAdapter: JsonAdapter<BalanceSet?> = moshi.adapter(BalanceSet::class.java,
      emptySet(), "balanceSet")

  override fun toString(): String = "GeneratedJsonAdapter(UsageSummary)"

  override fun fromJson(reader: JsonReader): UsageSummary {
    reader.beginObject()
    var balanceSet: BalanceSet? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> balanceSet = nullableBalanceSetAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return UsageSummary(
        balanceSet = balanceSet
    )
  }

  override fun toJson(writer: JsonWriter, value: UsageSummary?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("balanceSet")
    nullableBalanceSetAdapter.toJson(writer, value.balanceSet)
    writer.endObject()
  }
}
