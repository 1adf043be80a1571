/*
 * Converts Link to and from a JSON object with rel and href keys, reading and writing both through
 * one shared String adapter. Unknown keys are skipped, and a repeated key keeps its last value. A
 * null or missing field makes the read fail.
 */
package com.albebex.wireless.boostone.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class LinkJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Link>() {
  /**
   * selectName returns 0 for rel, 1 for href and -1 for any other key, matching the when branches
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("rel", "href")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "rel")

  override fun toString(): String = "GeneratedJsonAdapter(Link)"

  override fun toJson(writer: JsonWriter, value_: Link?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rel")
    stringAdapter.toJson(writer, value_.rel)
    writer.name("href")
    stringAdapter.toJson(writer, value_.href)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): Link {
    var rel: String? = null
    var href: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          rel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rel", "rel", reader)
        }
        1 -> {
          href = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("href", "href", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing fields are checked with rel first, so reading {} reports rel rather than href.
    return Link(
        rel = rel ?: throw Util.missingProperty("rel", "rel", reader),
        href = href ?: throw Util.missingProperty("href", "href", reader)
    )
  }
}
