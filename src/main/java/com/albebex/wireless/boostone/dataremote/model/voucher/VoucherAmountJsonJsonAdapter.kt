/*
 * Reads and writes VoucherAmountJson objects as JSON with the keys "unit" and "amount", delegating
 * each value to a Moshi adapter obtained from the given Moshi instance. fromJson records which
 * keys were seen in a bit mask. It then builds the object either through the normal constructor or
 * through the Kotlin default-arguments constructor, so that missing keys fall back to the class
 * defaults.
 */
package com.albebex.wireless.boostone.dataremote.model.voucher

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class VoucherAmountJsonJsonAdapter(
        moshi: Moshi
) : JsonAdapter<VoucherAmountJson>() {

    /**
     * Key order here fixes the indices returned by selectName: 0 is "unit", 1 is "amount", and -1
     * is any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("unit", "amount")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "unit")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "amount")

    override fun toString(): String = "GeneratedJsonAdapter(VoucherAmountJson)"

    override fun fromJson(reader: JsonReader): VoucherAmountJson {
        var unit: String? = null
        var amount: Double? = 0.0
        // All bits start set, and reading a key clears its bit; a set bit tells the
        // default-arguments constructor to use the declared default for that parameter.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected rather than defaulted, since only an
                    // absent key leaves the mask bit set.
                    unit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unit", "unit", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    amount = doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("amount", "amount", reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 and 1 cleared is -4, so this branch runs only when both keys were
        // present. If only "amount" was read, the mask is -3 and the other branch defaults unit to
        // "".
        return if (mask == -4) {
            VoucherAmountJson(
                    unit = unit!!,
                    amount = amount!!
            )
        } else {
            // The synthetic constructor is looked up by reflection once and cached in
            // constructorRef for later calls.
            val localConstructor: Constructor<VoucherAmountJson> = this.constructorRef ?:
            @Suppress("UNCHECKED_CAST")
            VoucherAmountJson::class.java.getDeclaredConstructor(String::class.java, Double::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .let { the ->
                        this.constructorRef = the
                        the
                    }
            // A null unit is passed here when the key was absent; its still-set mask bit makes the
            // constructor substitute the default.
            localConstructor.newInstance(
                    unit,
                    amount,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: VoucherAmountJson?) {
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

    /**
     * Volatile so a constructor cached by one thread is visible to reads on other threads.
     */
    @Volatile
    private var constructorRef: Constructor<VoucherAmountJson>? = null
}
