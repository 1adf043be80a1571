/*
 * Maps the JSON keys top_button_label and bottom_button_label to signInButton and joinUsButton in
 * GetStartedDetails, in both directions. Both labels are required. fromJson fails on an explicit
 * null while reading and on a missing key once the object ends, and it skips unknown keys.
 */
package com.albebex.wireless.boostone.model.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetStartedDetailsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetStartedDetails>() {
  /**
   * The option order matters: selectName returns 0 for top_button_label and 1 for
   * bottom_button_label, which matches the branches of the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("top_button_label",
      "bottom_button_label")

  /**
   * One String adapter serves both labels.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "signInButton")

  override fun toString(): String = "GeneratedJsonAdapter(GetStartedDetails)"

  override fun toJson(writer: JsonWriter, value_: GetStartedDetails?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("top_button_label")
    stringAdapter.toJson(writer, value_.signInButton)
    writer.name("bottom_button_label")
    stringAdapter.toJson(writer, value_.joinUsButton)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): GetStartedDetails {
    var signInButton: String? = null
    var joinUsButton: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> signInButton = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("signInButton", "top_button_label", reader)
        1 -> joinUsButton = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("joinUsButton", "bottom_button_label", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-key checks run only after endObject, so the whole object is read first. For
    // example, {"top_button_label":"Sign in"} on its own fails here because bottom_button_label is
    // missing.
    return GetStartedDetails(
        signInButton = signInButton ?: throw Util.missingProperty("signInButton", "top_button_label", reader),
        joinUsButton = joinUsButton ?: throw Util.missingProperty("joinUsButton", "bottom_button_label", reader)
    )
  }
}
