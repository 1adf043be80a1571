/*
 * Reads and writes SuccessResponse as a JSON object holding one optional displayMessage string,
 * using a nullable String adapter obtained from Moshi at construction. Unknown keys are skipped,
 * and an absent or null displayMessage leaves the field null.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SuccessResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SuccessResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("displayMessage")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "displayMessage")

  /**
   * 37 is the exact length of the text: 21 for the prefix, 15 for SuccessResponse and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("SuccessResponse").append(')') }

  override fun fromJson(reader: JsonReader): SuccessResponse {
    reader.beginObject()
    var displayMessage: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // If the key repeats, the last occurrence wins; for example
        // {"displayMessage":"a","displayMessage":"b"} yields "b".
        0 -> displayMessage = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return SuccessResponse(
        displayMessage = displayMessage,
    )
  }

  override fun toJson(writer: JsonWriter, value: SuccessResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("displayMessage")
    nullableStringAdapter.toJson(writer, value.displayMessage)
    writer.endObject()
  }
}
