/*
 * Reads and writes VoucherAmount as a JSON object with keys unit and amount. fromJson records in a
 * bit mask which keys appeared. It calls the normal constructor when both appeared, and otherwise
 * a cached reflective constructor that fills each missing one with its declared default, "" or
 * 0.0. toJson always writes both keys in the same order.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VoucherAmountJsonAdapter(
        moshi: Moshi
                              ) : JsonAdapter<VoucherAmount>() {
  private val options: JsonReader.Options = JsonReader.Options.of("unit", "amount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "unit")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "amount")

  @Volatile
  private var constructorRef: Constructor<VoucherAmount>? = null

  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("VoucherAmount").append(')')
  }

  override fun fromJson(reader: JsonReader): VoucherAmount {
    var unit: String? = null
    var amount: Double? = 0.0
    // Bit 0 stands for unit and bit 1 for amount. Reading both takes -1 to -2, then to -4, which
    // equals ~3 in the check below.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null is rejected even though the property has a default; only an
          // absent key falls back to "".
          unit = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("unit", "unit", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          amount = doubleAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("amount", "amount", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
      }
    }
    reader.endObject()
    // Both properties were present, so the primary constructor can be used directly
    if (mask0 == ((1 shl 0) or (1 shl 1)).inv()) {
      return VoucherAmount(
              unit = unit as String,
              amount = amount as Double
                          )
    } else {
      // For example, {"amount": 2.5} leaves mask0 at -2, so unit goes in as null with bit 0 set
      // and the constructor substitutes "".
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<VoucherAmount> = this.constructorRef
          ?: VoucherAmount::class.java.getDeclaredConstructor(
          String::class.java, Double::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask is passed unchanged, so each set bit selects the default for its parameter.
      return localConstructor.newInstance(
          unit,
          amount, mask0,
           /* DefaultConstructorMarker */ null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: VoucherAmount?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("unit")
    stringAdapter.toJson(writer, value_.unit)
    writer.name("amount")
    doubleAdapter.toJson(writer, value_.amount)
    writer.endObject()
  }
}
