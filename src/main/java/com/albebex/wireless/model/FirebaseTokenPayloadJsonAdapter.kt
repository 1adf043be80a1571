/*
 * Converts FirebaseTokenPayload to and from a JSON object with iat, exp and uid, all required.
 * Values are read into nullable locals so the code can tell a key not yet seen from one already
 * read. After endObject each local is checked, and the first missing one, in the order iat, exp,
 * uid, is reported. toJson always writes all three keys in that order.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class FirebaseTokenPayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<FirebaseTokenPayload>() {
  public override fun fromJson(reader: JsonReader): FirebaseTokenPayload {
    // The locals are boxed Long? rather than given a zero default, so an absent iat or exp fails
    // instead of becoming 0.
    var iat: Long? = null
    var exp: Long? = null
    var uid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> iat = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iat", "iat", reader)
        1 -> exp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("exp", "exp", reader)
        2 -> uid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uid", "uid",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FirebaseTokenPayload(
        iat = iat ?: throw Util.missingProperty("iat", "iat", reader),
        exp = exp ?: throw Util.missingProperty("exp", "exp", reader),
        uid = uid ?: throw Util.missingProperty("uid", "uid", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FirebaseTokenPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("iat")
    longAdapter.toJson(writer, value_.iat)
    writer.name("exp")
    longAdapter.toJson(writer, value_.exp)
    writer.name("uid")
    stringAdapter.toJson(writer, value_.uid)
    writer.endObject()
  }

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("FirebaseTokenPayload").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("iat", "exp", "uid")

  /**
   * One Long adapter serves both iat and exp, and Long::class.java resolves here to the primitive
   * long type.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "iat")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uid")
}
