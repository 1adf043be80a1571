/*
 * Converts Points to and from JSON, where totalpoints is required and id is optional, falling back
 * to Points' own default. fromJson records in a bitmask whether id was read. It then either calls
 * the constructor directly or, when id is absent, calls the defaults-aware constructor found by
 * reflection and cached in constructorRef.
 */
package com.albebex.wireless.boostone.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PointsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Points>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "totalpoints")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
      emptySet(), "id")

  @Volatile
  private var constructorRef: Constructor<Points>? = null

  public override fun fromJson(reader: JsonReader): Points {
    var id: Int? = 0
    var totalPoints: Int? = null
    // A set bit 0 means use Points' default for id; reading id clears that bit, giving 0xfffffffe.
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
            mask0 = 0xfffffffe.toInt()
        }
        1 -> {
            totalPoints = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPoints",
                "totalpoints", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"id":3,"totalpoints":5} ends with mask 0xfffffffe and takes this direct call.
    // {"totalpoints":5} leaves mask at -1 and takes the reflective path, where the 0 held in id is
    // ignored and Points supplies the default.
    return if (mask0 == 0xfffffffe.toInt()) {
      Points(
          id = id as Int,
          totalPoints = totalPoints ?: throw Util.missingProperty("totalPoints", "totalpoints",
              reader)
      )
    } else {
      // The reflective lookup runs only while the volatile cache is empty; later calls reuse the
      // stored constructor.
      val localConstructor: Constructor<Points> = this.constructorRef ?:
          Points::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(
          id,
          totalPoints ?: throw Util.missingProperty("totalPoints", "totalpoints", reader),
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: Points?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("totalpoints")
    intAdapter.toJson(writer, value.totalPoints)
    writer.endObject()
  }

  public override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Points").append(')') }
}
