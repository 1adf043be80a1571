/*
 * Reads and writes Amount as a JSON object with "unit" and "value" keys, matching names through
 * the precomputed options and handing each value to an adapter obtained from the Moshi instance.
 * While reading, a bitmask records which keys appeared. When both did, the primary constructor is
 * called. Otherwise Kotlin's synthetic defaults constructor is looked up reflectively, cached, and
 * told through the mask which parameters to default. Writing always emits both keys in a fixed
 * order.
 */
package com.albebex.wireless.model

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AmountJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Amount>() {
    /**
     * Lazily cached defaults constructor; concurrent first reads may each look it up, which only
     * repeats work.
     */
    @Volatile
    private var constructorRef: Constructor<Amount>? = null

    private val options: JsonReader.Options =
        JsonReader.Options.of("unit", "value")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "unit")

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.java, emptySet(), "value")

    override fun fromJson(reader: JsonReader): Amount {
        @Suppress("NAME_SHADOWING") var reader = reader
        var unit: String? = null
        var value_: Double? = 0.0
        // Each set bit marks a parameter that still needs its default: bit 0 is unit and bit 1 is
        // value. For example, reading only "value" leaves 0xfffffffd, so unit is defaulted.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    unit = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("unit", "unit", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    value_ = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("value__", "value", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Amount(
                unit = unit as String,
                value = value_!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Amount> = this.constructorRef ?:
            Amount::class.java.getDeclaredConstructor(String::class.java, Double::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // unit may be null here; its set mask bit makes the constructor substitute the
            // default. The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                unit,
                value_,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Amount?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("unit")
        stringAdapter.toJson(writer, value_.unit)
        writer.name("value")
        doubleAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    /**
     * 28 is the exact length of the built text: 21 prefix characters, 6 for the type name and one
     * parenthesis.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Amount").append(')')
    }
}
