/*
 * Converts PatchVoucherMethodRequest to and from a JSON object with pinNumber and correlationId.
 * fromJson tracks in a bit mask whether correlationId arrived, then calls either the primary
 * constructor or a defaults constructor found by reflection and cached in constructorRef. A
 * missing pinNumber, or either value sent as JSON null, raises an error built by Util, and toJson
 * always writes both keys.
 */
package com.albebex.wireless.boostone.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class PatchVoucherMethodRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PatchVoucherMethodRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("pinNumber", "correlationId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "pinNumber")

    /**
     * Volatile lets other threads see the cached constructor, and a race between threads only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PatchVoucherMethodRequest>? = null

    override fun fromJson(reader: JsonReader): PatchVoucherMethodRequest {
        reader.beginObject()
        // All bits start set; bit 1 (value 2) stands for correlationId and is cleared only when
        // that key is read, so the mask ends as -1 if the key is absent and -3 if it is present.
        var mask0 = -1
        var pinNumber: String? = null
        var correlationId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    pinNumber = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull(
                                "pinNumber",
                                "pinNumber",
                                reader
                            )
                }
                1 -> {
                    correlationId = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull(
                                "correlationId",
                                "correlationId",
                                reader
                            )
                    mask0 = mask0 and -3
                }
            }
        }
        reader.endObject()
        // The cast holds because -3 means correlationId was read, and the loop already rejected a
        // null value for it.
        return if (mask0 == -3) {
            PatchVoucherMethodRequest(
                pinNumber = pinNumber ?: throw Util.missingProperty(
                    "pinNumber",
                    "pinNumber",
                    reader
                ),
                correlationId = correlationId as String
            )
        } else {
            // Fall back to the synthetic defaults constructor so the default correlationId is applied
            val constructorRef = this.constructorRef ?:
            PatchVoucherMethodRequest::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // With bit 1 still set, Kotlin's defaults constructor ignores the null correlationId
            // argument and uses the declared default; the trailing null fills the marker
            // parameter.
            constructorRef.newInstance(pinNumber ?: throw Util.missingProperty(
                "pinNumber",
                "pinNumber",
                reader
            ), correlationId, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PatchVoucherMethodRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pinNumber")
        stringAdapter.toJson(writer, value_.pinNumber)
        writer.name("correlationId")
        stringAdapter.toJson(writer, value_.correlationId)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(47) { append("GeneratedJsonAdapter(PatchVoucherMethodRequest)") }
}
