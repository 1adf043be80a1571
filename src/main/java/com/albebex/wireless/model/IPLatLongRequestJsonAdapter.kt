package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * JSON adapter for instances of [IPLatLongRequest].
 *
 * Implements Moshi JsonAdapter methods [fromJson] and [toJson] to map between
 * [IPLatLongRequest] objects and their JSON representation.
 *
 * Behavior and instantiation rules:
 * - When `considerIp` is present in the JSON, [IPLatLongRequest] is instantiated
 *   using the primary constructor.
 * - When `considerIp` is absent, the synthetic defaults constructor is invoked
 *   reflectively with a mask so the default value is applied.
 */
class IPLatLongRequestJsonAdapter(moshi: Moshi) : JsonAdapter<IPLatLongRequest>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("considerIp")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "considerIp")

    @Volatile
    private var constructorRef: Constructor<IPLatLongRequest>? = null

    override fun fromJson(reader: JsonReader): IPLatLongRequest {
        var considerIp: Boolean? = false
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    considerIp = booleanAdapter.fromJson(reader)
                    if (considerIp == null) {
                        throw Util.unexpectedNull("considerIp", "considerIp", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip unknown name and its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            IPLatLongRequest(
                considerIp = considerIp!!,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            var localConstructor = constructorRef
            if (localConstructor == null) {
                localConstructor = IPLatLongRequest::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                constructorRef = localConstructor
            }
            localConstructor.newInstance(
                considerIp,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: IPLatLongRequest?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        writer.beginObject()
        writer.name("considerIp")
        booleanAdapter.toJson(writer, value_.considerIp)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
            .append("IPLatLongRequest")
            .append(')')
    }
}
