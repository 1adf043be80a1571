/*
 * Converts VoucherAmount to and from a JSON object with unit and amount keys, using a string
 * adapter and a double adapter from Moshi. While reading, a bitmask records which keys appeared.
 * If both did, the primary constructor is called directly. Otherwise Kotlin's defaults-aware
 * constructor is looked up by reflection, cached, and called with the mask, so the class's own
 * defaults fill the missing values.
 */
package com.albebex.wireless.boostone.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import kotlin.jvm.internal.DefaultConstructorMarker

class VoucherAmountJsonAdapter(moshi: Moshi) : JsonAdapter<VoucherAmount>() {
    private val options: JsonReader.Options = JsonReader.Options.of("unit", "amount")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "unit",
        )
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(
            Double::class.java,
            emptySet(),
            "amount",
        )

    @Volatile
    private var constructorRef: Constructor<VoucherAmount>? = null

    override fun toJson(
        writer: JsonWriter,
        value: VoucherAmount?,
    ) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("unit")
        stringAdapter.toJson(writer, value.unit)
        writer.name("amount")
        doubleAdapter.toJson(writer, value.amount)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): VoucherAmount {
        reader.beginObject()
        var unit: String? = null
        // amount starts at 0.0 rather than null, so a non-null Double reaches the primitive
        // parameter when the key is absent; the constructor then substitutes the declared default.
        var amount: Double? = 0.0
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    unit =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("unit", "unit", reader)
                    // Bit 0 belongs to unit and bit 1 to amount, matching the constructor's
                    // parameter order.
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    amount =
                        doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("amount", "amount", reader)
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // With both bits cleared the mask is 0xfffffffc, so every value came from the JSON. With
        // only unit present it is 0xfffffffe, bit 1 stays set, and the defaults constructor
        // supplies amount.
        if (mask0 == 0xfffffffc.toInt()) {
            return VoucherAmount(
                unit = unit as String,
                amount = amount as Double,
            )
        }
        val localConstructor: Constructor<VoucherAmount> =
            constructorRef
                ?: VoucherAmount::class.java.getDeclaredConstructor(
                    String::class.java,
                    Double::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java,
                )
                    .also { constructorRef = it }
        // The trailing null fills the DefaultConstructorMarker slot. An absent unit is passed as
        // null and replaced by its default because its bit is still set.
        return localConstructor.newInstance(unit, amount, mask0, null)
    }

    override fun toString(): String = "GeneratedJsonAdapter(VoucherAmount)"
}
