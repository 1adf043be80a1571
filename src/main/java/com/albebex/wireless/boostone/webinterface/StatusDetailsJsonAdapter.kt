/*
 * Reads and writes StatusDetails as a JSON object with a required state and two optional reason
 * strings. Two String adapters serve the three fields: one for the non-null state and one shared
 * by both reasons. Fields may arrive in any order, and the object is built after the closing
 * brace.
 */
package com.albebex.wireless.boostone.webinterface

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

class StatusDetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StatusDetails>() {

    private val options: Options = Options.of("state", "reasonCode", "reasonDescription")

    private val stateAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "state")

    /**
     * Both nullable reason fields go through this one adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "reasonCode")


    override fun toJson(writer: JsonWriter, value_: StatusDetails?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("state")
        stateAdapter.toJson(writer, value_.state)
        writer.name("reasonCode")
        // A null reasonCode or reasonDescription is passed to the writer as is, not skipped here.
        nullableStringAdapter.toJson(writer, value_.reasonCode)
        writer.name("reasonDescription")
        nullableStringAdapter.toJson(writer, value_.reasonDescription)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): StatusDetails {
        reader.beginObject()
        var state: String? = null
        var reasonCode: String? = null
        var reasonDescription: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // state rejects an explicit null here and a missing key at construction, so
                // {"reasonCode":"x"} fails with missingProperty.
                0 -> state = stateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
                1 -> reasonCode = nullableStringAdapter.fromJson(reader)
                2 -> reasonDescription = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return StatusDetails(
            state = state ?: throw Util.missingProperty("state", "state", reader),
            reasonCode = reasonCode,
            reasonDescription = reasonDescription
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(StatusDetails)"
}
