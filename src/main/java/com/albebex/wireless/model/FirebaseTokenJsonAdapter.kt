/*
 * Maps FirebaseToken to and from a JSON object holding one required accessToken string, reading it
 * through the Moshi String adapter and ignoring any other keys.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class FirebaseTokenJsonAdapter(moshi: Moshi) : JsonAdapter<FirebaseToken>() {
  public override fun fromJson(reader: JsonReader): FirebaseToken {
    var accessToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> accessToken = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("accessToken", "accessToken", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Runs only after endObject, so input that lacks accessToken fails with missingProperty rather
    // than producing a null token.
    return FirebaseToken(
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "accessToken",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FirebaseToken?) {
    // Nulls are rejected here, so callers that may pass null need the nullSafe wrapper named in
    // the message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accessToken")
    stringAdapter.toJson(writer, value_.accessToken)
    writer.endObject()
  }

  /**
   * Capacity 35 is exactly the length of the result: 21 for the prefix, 13 for FirebaseToken and 1
   * for the closing parenthesis.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("FirebaseToken").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("accessToken")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accessToken")
}
