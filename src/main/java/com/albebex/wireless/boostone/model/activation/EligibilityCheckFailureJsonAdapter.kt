/*
 * Converts EligibilityCheckFailure to and from a JSON object with one rejectionCode field. While
 * reading, a JSON null and a missing key both leave rejectionCode null, and other names are
 * skipped.
 */
package com.albebex.wireless.boostone.model.activation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EligibilityCheckFailureJsonAdapter(moshi: Moshi) : JsonAdapter<EligibilityCheckFailure>() {
    private val options: JsonReader.Options = JsonReader.Options.of("rejectionCode")

    /**
     * Asking for the boxed Integer type gets Moshi's null-safe int adapter. A JSON null therefore
     * reads as null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "rejectionCode")

    override fun toString(): String = "GeneratedJsonAdapter(EligibilityCheckFailure)"

    override fun fromJson(reader: JsonReader): EligibilityCheckFailure {
        var rejectionCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> rejectionCode = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EligibilityCheckFailure(rejectionCode = rejectionCode)
    }

    override fun toJson(writer: JsonWriter, value_: EligibilityCheckFailure?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rejectionCode")
        // When rejectionCode is null, whether the key is written at all depends on the writer's
        // serializeNulls setting.
        nullableIntAdapter.toJson(writer, value_.rejectionCode)
        writer.endObject()
    }
}
