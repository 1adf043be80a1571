/*
 * Reads and writes a PatchPaymentMethodDO as a JSON object holding one required boolean,
 * isAutopayEnabled, through Moshi's boolean adapter; any other key is skipped on read.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PatchPaymentMethodDOJsonAdapter(moshi: Moshi) : JsonAdapter<PatchPaymentMethodDO>() {

    private val options: JsonReader.Options = JsonReader.Options.of("isAutopayEnabled")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isAutopayEnabled")

    override fun fromJson(reader: JsonReader): PatchPaymentMethodDO {
        var isAutopayEnabled: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    isAutopayEnabled = booleanAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here; an absent key is caught only when
                    // the object is built.
                    if (isAutopayEnabled == null) {
                        throw Util.unexpectedNull("isAutopayEnabled", "isAutopayEnabled", reader)
                    }
                }
            }
        }
        reader.endObject()
        // With no default to fall back on, a missing isAutopayEnabled throws missingProperty
        // instead of building the object.
        return PatchPaymentMethodDO(isAutopayEnabled ?: throw Util.missingProperty("isAutopayEnabled", "isAutopayEnabled", reader))

    }

    override fun toJson(writer: JsonWriter, value: PatchPaymentMethodDO?) {
        if (value == null) {
            // Null input is refused; wrap this adapter with nullSafe() to write a JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()


        writer.name("isAutopayEnabled")
        booleanAdapter.toJson(writer, value.isAutopayEnabled)

        writer.endObject()
    }

    /**
     * 42 is the exact length: 21 characters of GeneratedJsonAdapter(, 20 of PatchPaymentMethodDO
     * and one closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("PatchPaymentMethodDO").append(')')
    }
}
