/*
 * Converts DeviceInfoJson to and from JSON. Only os must be present and non-null; make, modelName
 * and deviceType may be null or absent, and isModelUSVersion falls back to the class default when
 * absent. fromJson records in a bit mask which defaulted parameters were read. It then chooses
 * between the plain constructor and a default-argument constructor found by reflection, caching
 * the latter in a shared field. toJson always writes all five keys in declaration order.
 */
package com.albebex.wireless.boostone.model.activation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * Generated adapter for [DeviceInfoJson]
 */
public class DeviceInfoJsonJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DeviceInfoJson>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("os", "make", "modelName", "deviceType", "isModelUSVersion")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "os")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "make")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "isModelUSVersion")

  @Volatile
  private var constructorRef: Constructor<DeviceInfoJson>? = null

  override fun fromJson(reader: JsonReader): DeviceInfoJson {
    var os: String? = null
    var make: String? = null
    var modelName: String? = null
    var deviceType: String? = null
    var isModelUSVersion: Boolean? = false
    // Each set bit means "use the default" for that constructor parameter. Starting at -1 marks
    // every parameter as defaulted, and clearing bit 4 (value 16) with and -17 records that
    // isModelUSVersion, the fifth parameter, was read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> os = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("os", "os", reader)
        1 -> {
          make = nullableStringAdapter.fromJson(reader)
        }
        2 -> modelName = nullableStringAdapter.fromJson(reader)
        3 -> deviceType = nullableStringAdapter.fromJson(reader)
        4 -> {
          isModelUSVersion = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("isModelUSVersion", "isModelUSVersion", reader)
          mask0 = mask0 and -17
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"os":"a","isModelUSVersion":true} leaves mask0 at -17 and takes this direct call.
    // {"os":"a"} leaves it at -1 and goes through the default-argument constructor, which sets
    // isModelUSVersion to false.
    if (mask0 == -17) {
      return DeviceInfoJson(
          os = os ?: throw Util.missingProperty("os", "os", reader),
          make = make,
          modelName = modelName,
          deviceType = deviceType,
          isModelUSVersion = isModelUSVersion!!
      )
    } else {
      @Suppress("DEPRECATION")
      var localConstructor = constructorRef
      if (localConstructor == null) {
        localConstructor = DeviceInfoJson::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java,
            Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      return localConstructor.newInstance(
          os ?: throw Util.missingProperty("os", "os", reader),
          make,
          modelName,
          deviceType,
          isModelUSVersion,
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: DeviceInfoJson?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      this.name("os")
      stringAdapter.toJson(this, value_.os)
      this.name("make")
      nullableStringAdapter.toJson(this, value_.make)
      this.name("modelName")
      nullableStringAdapter.toJson(this, value_.modelName)
      this.name("deviceType")
      nullableStringAdapter.toJson(this, value_.deviceType)
      this.name("isModelUSVersion")
      booleanAdapter.toJson(this, value_.isModelUSVersion)
      endObject()
    }
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("DeviceInfoJson").append(')') }
}
