/*
 * Maps Device to and from a JSON object with the keys isBYOD, manufacturer and marketingName.
 * fromJson skips unknown keys and requires isBYOD to be present and non-null, but accepts null or
 * missing strings. toJson writes all three keys in a fixed order. A single nullable string adapter
 * serves both text fields.
 */
package com.albebex.wireless.model.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceJsonAdapter(moshi: Moshi) : JsonAdapter<Device>() {
    

    /**
     * selectName returns the index in this list, and the when branches in fromJson depend on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isBYOD", "manufacturer", "marketingName")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isBYOD")
    
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "manufacturer")

    override fun fromJson(reader: JsonReader): Device {
        reader.beginObject()
        // Kept as Boolean? so that an absent key can be told apart from false.
        var localIsBYOD: Boolean? = null
        var localManufacturer: String? = null
        var localMarketingName: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    localIsBYOD = this.booleanAdapter.fromJson(reader)
                    // A JSON null is refused here as unexpectedNull. An absent key is caught after
                    // the loop as missingProperty.
                    if (localIsBYOD == null) {
                        throw Util.unexpectedNull("isBYOD", "isBYOD", reader)
                    }
                }
                // A missing or null string stays null, and a repeated key keeps its last value.
                1 -> localManufacturer = this.nullableStringAdapter.fromJson(reader)
                2 -> localMarketingName = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Checked only after endObject, so the whole object has been read before the error is
        // raised.
        if (localIsBYOD == null) {
            throw Util.missingProperty("isBYOD", "isBYOD", reader)
        }
        return Device(
            localIsBYOD,
            localManufacturer,
            localMarketingName
        )
    }

    override fun toJson(writer: JsonWriter, value_: Device?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isBYOD")
        this.booleanAdapter.toJson(writer, value_.isBYOD)
        writer.name("manufacturer")
        this.nullableStringAdapter.toJson(writer, value_.manufacturer)
        writer.name("marketingName")
        this.nullableStringAdapter.toJson(writer, value_.marketingName)
        writer.endObject()
    }

    /**
     * Always returns GeneratedJsonAdapter(Device).
     */
    override fun toString(): String {
        val sb = java.lang.StringBuilder(28)
        sb.append("GeneratedJsonAdapter(")
        sb.append("Device")
        sb.append(')')
        val result = sb.toString()
        return result
    }
}
