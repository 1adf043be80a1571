/*
 * Converts a Template to and from a JSON object with two required string members, body and method.
 * fromJson matches each name against the options table, reads each known value through the shared
 * string adapter, and builds the Template only after endObject. toJson writes both members in a
 * fixed order.
 */
package com.albebex.wireless.boostone.model.challenges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

public class TemplateJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Template>() {
  /**
   * selectName returns the position in this list, so 0 means body and 1 means method; reordering
   * the list changes which when branch handles each name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("body", "method")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "body")

  override fun fromJson(reader: JsonReader): Template {
    var body: String? = null
    var method: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value. An explicit JSON null throws at once, while
      // an absent key throws only when the Template is built.
      when (reader.selectName(options)) {
        0 -> body = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body",
            reader)
        1 -> method = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("method", "method",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Template(
        body = body ?: throw Util.missingProperty("body", "body", reader),
        method = method ?: throw Util.missingProperty("method", "method", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Template?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("body")
    stringAdapter.toJson(writer, value.body)
    writer.name("method")
    stringAdapter.toJson(writer, value.method)
    writer.endObject()
  }

  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Template").append(')') }
}
