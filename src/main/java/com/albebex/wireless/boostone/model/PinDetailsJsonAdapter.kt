/*
 * Converts PinDetails to and from a JSON object with three string members, newPin, confirmPin and
 * pinHint, all of which must be present and non-null. fromJson fills one local per member while
 * walking the object, then builds PinDetails only after the object is closed. toJson writes the
 * same three names in a fixed order through one shared string adapter.
 */
package com.albebex.wireless.boostone.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PinDetailsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PinDetails>() {
  /**
   * The order here must match the when branches in fromJson: selectName returns 0 for newPin, 1
   * for confirmPin and 2 for pinHint.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("newPin", "confirmPin", "pinHint")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "newPin")

  public override fun fromJson(reader: JsonReader): PinDetails {
    var newPin: String? = null
    var confirmPin: String? = null
    var pinHint: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null fails here at once, while an absent member is caught only
            // after the loop; a repeated name overwrites the earlier value.
            newPin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newPin", "newPin",
                reader)
        }
        1 -> {
            confirmPin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("confirmPin",
                "confirmPin", reader)
        }
        2 -> {
            pinHint = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pinHint",
                "pinHint", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are checked in the order written, so {"newPin":"1"} fails naming confirmPin, not
    // pinHint.
    return PinDetails(
        newPin = newPin ?: throw Util.missingProperty("newPin", "newPin", reader),
        confirmPin = confirmPin ?: throw Util.missingProperty("confirmPin", "confirmPin", reader),
        pinHint = pinHint ?: throw Util.missingProperty("pinHint", "pinHint", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: PinDetails?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("newPin")
    stringAdapter.toJson(writer, value.newPin)
    writer.name("confirmPin")
    stringAdapter.toJson(writer, value.confirmPin)
    writer.name("pinHint")
    stringAdapter.toJson(writer, value.pinHint)
    writer.endObject()
  }

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("PinDetails").append(')') }
}
