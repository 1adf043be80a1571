/*
 * Converts StatusDetails to and from a JSON object through Moshi. fromJson reads keys in any order
 * and ignores unknown ones. It requires state to be present and non-null, while the two reason
 * fields fall back to null when absent or null. toJson writes state, reasonCode and
 * reasonDescription in that order.
 */
package com.albebex.wireless.webinterface

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

class StatusDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<StatusDetails>() {
    private val options: JsonReader.Options = JsonReader.Options.of("state", "reasonCode", "reasonDescription")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "state")

    /**
     * One nullable adapter serves both reason fields because they share the String type; the
     * non-null rule for state is enforced in fromJson, not by the choice of adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "reasonCode")

    override fun fromJson(reader: JsonReader): StatusDetails {
        reader.beginObject()
        var state: String? = null
        var reasonCode: String? = null
        var reasonDescription: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    state = stringAdapter.fromJson(reader)
                    if (state == null) {
                        throw Util.unexpectedNull("state", "state", reader)
                    }
                }
                1 -> {
                    reasonCode = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    reasonDescription = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // For example, {"reasonCode":"a"} passes through the loop with state still null and fails
        // here, while {"state":"ok"} yields a StatusDetails with both reasons null.
        if (state == null) {
            throw Util.missingProperty("state", "state", reader)
        }
        return StatusDetails(
                state = state,
                reasonCode = reasonCode,
                reasonDescription = reasonDescription
        )
    }

    override fun toJson(writer: JsonWriter, value_: StatusDetails?) {
        // A null value throws; wrap the adapter with nullSafe() to emit JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("state")
        stringAdapter.toJson(writer, value_.state)
        writer.name("reasonCode")
        nullableStringAdapter.toJson(writer, value_.reasonCode)
        writer.name("reasonDescription")
        nullableStringAdapter.toJson(writer, value_.reasonDescription)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StatusDetails)"
}
