/*
 * Maps PendingDevice to and from a JSON object with five string keys. fromJson reads each known
 * key into a nullable local and skips unknown keys. It builds the device once the object ends.
 * manufacturer, marketingName and imei may be null or absent, but id and status must be present
 * and non-null. toJson writes all five keys in a fixed order.
 */
package com.albebex.wireless.model.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PendingDeviceJsonAdapter(moshi: Moshi) : JsonAdapter<PendingDevice>() {
    

    /**
     * The positions here are the indices 0 to 4 that the when branches in fromJson match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("manufacturer", "marketingName", "imei", "id", "status")

    /**
     * Used for the three optional fields, where a JSON null is kept as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "manufacturer")

    /**
     * Used for id and status; fromJson still checks its result for null and throws.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): PendingDevice {
        reader.beginObject()
        var localManufacturer: String? = null
        var localMarketingName: String? = null
        var localImei: String? = null
        var localId: String? = null
        var localStatus: String? = null
        // A key that appears twice keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> localManufacturer = this.nullableStringAdapter.fromJson(reader)
                1 -> localMarketingName = this.nullableStringAdapter.fromJson(reader)
                2 -> localImei = this.nullableStringAdapter.fromJson(reader)
                3 -> {
                    localId = this.stringAdapter.fromJson(reader)
                    if (localId == null) {
                        // A key present with a null value fails as unexpectedNull. This is
                        // distinct from the missingProperty raised below when the key never
                        // appears.
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                4 -> {
                    localStatus = this.stringAdapter.fromJson(reader)
                    if (localStatus == null) {
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Arguments are evaluated in order, so when both id and status are missing, the error
        // names id.
        val result = PendingDevice(
            localManufacturer,
            localMarketingName,
            localImei,
            localId ?: throw Util.missingProperty("id", "id", reader),
            localStatus ?: throw Util.missingProperty("status", "status", reader)
        )
        return result
    }

    /**
     * A null device throws instead of writing JSON null. Otherwise all five names are passed to
     * the writer, with null optional values going through the nullable adapter.
     */
    override fun toJson(writer: JsonWriter, value_: PendingDevice?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("manufacturer")
        this.nullableStringAdapter.toJson(writer, value_.manufacturer)
        writer.name("marketingName")
        this.nullableStringAdapter.toJson(writer, value_.marketingName)
        writer.name("imei")
        this.nullableStringAdapter.toJson(writer, value_.imei)
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("status")
        this.stringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = java.lang.StringBuilder(35)
        sb.append("GeneratedJsonAdapter(")
        sb.append("PendingDevice")
        sb.append(')')
        val result = sb.toString()
        return result
    }
}
