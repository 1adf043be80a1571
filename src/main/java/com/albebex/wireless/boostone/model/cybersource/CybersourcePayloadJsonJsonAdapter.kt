/*
 * Serialises CybersourcePayloadJson as a JSON object with data, context and index, where index may
 * be omitted. fromJson records in mask0 whether index was read. It then calls either the normal
 * constructor or, when index is absent, the Kotlin defaults constructor, so that the class's own
 * default for index applies. That constructor is found by reflection on first need and cached in
 * constructorRef. toJson always writes all three members.
 */
package com.albebex.wireless.boostone.model.cybersource

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class CybersourcePayloadJsonJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CybersourcePayloadJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "context", "index")

  private val cybersourceDataJsonAdapter: JsonAdapter<CybersourceDataJson> =
      moshi.adapter(CybersourceDataJson::class.java, emptySet(), "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "context")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "index")

  /**
   * Volatile so that a constructor cached by one thread is visible to the others; concurrent first
   * calls may each look it up, and the last write stays.
   */
  @Volatile
  private var constructorRef: Constructor<CybersourcePayloadJson>? = null

  override fun fromJson(reader: JsonReader): CybersourcePayloadJson {
    // Starts at 0 only so the defaults constructor has an int to receive; while the index bit in
    // mask0 is still set, that value is ignored.
    var index: Int? = 0
    var data: CybersourceDataJson? = null
    var context: String? = null
    // With all bits set, every defaulted parameter takes its default; bit 2 (value 4) belongs to
    // index, the third constructor parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = cybersourceDataJsonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
              "data", reader)
        }
        1 -> {
          context = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("context",
              "context", reader)
        }
        2 -> {
          index = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index", "index", reader)
          // $mask 4 inversed and with mask0
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: when index was read, mask0 is -1 with bit 4 cleared, which is -5, so this branch
    // runs; without index, mask0 stays -1 and the reflective path is taken.
    if (mask0 == 0xfffffffb.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return CybersourcePayloadJson(
          data = data ?: throw Util.missingProperty("data_", "data", reader),
          context = context ?: throw Util.missingProperty("context", "context", reader),
          index = index!!
      )
    }
    // A defaulted parameter is missing; use the synthetic defaults constructor, looked up once
    val localConstructor: Constructor<CybersourcePayloadJson> = this.constructorRef ?:
        CybersourcePayloadJson::class.java.getDeclaredConstructor(CybersourceDataJson::class.java,
        String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        data ?: throw Util.missingProperty("data_", "data", reader),
        context ?: throw Util.missingProperty("context", "context", reader),
        index,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: CybersourcePayloadJson?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    cybersourceDataJsonAdapter.toJson(writer, value.data)
    writer.name("context")
    stringAdapter.toJson(writer, value.context)
    writer.name("index")
    intAdapter.toJson(writer, value.index)
    writer.endObject()
  }

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("CybersourcePayloadJson").append(')') }
}
