/*
 * Converts ValidateIdRequestData to and from a JSON object with the keys type, value and tenant.
 * All three are required non-null strings, so one String adapter serves every field. fromJson
 * fills nullable locals while iterating over the keys and constructs the object after endObject,
 * raising an error for any key that is null or absent. toJson writes the three keys in that fixed
 * order.
 */
package com.albebex.wireless.boostone.model.activation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ValidateIdRequestDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ValidateIdRequestData>() {
    /**
     * Indexes 0, 1 and 2 here must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "value", "tenant")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "type")

    /**
     * 43 is the exact length of the label: 21 prefix characters, 21 for the class name and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ValidateIdRequestData").append(')') }

    override fun fromJson(reader: JsonReader): ValidateIdRequestData {
        var type: String? = null
        var value: String? = null
        var tenant: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names come back as -1 and are skipped together with their values.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> type = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("type", "type", reader)
                // A null value fails here, while an object such as {"type":"a","tenant":"b"}
                // passes the loop and fails only when the object is built below.
                1 -> value = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("value__", "value", reader)
                2 -> tenant = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("tenant", "tenant", reader)
            }
        }
        reader.endObject()
        // The checks run in argument order, so if both type and tenant are absent the error names
        // type.
        return ValidateIdRequestData(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            value = value ?: throw Util.missingProperty("value__", "value", reader),
            tenant = tenant ?: throw Util.missingProperty("tenant", "tenant", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ValidateIdRequestData?) {
        // Null input is refused; callers that need JSON null wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)

        writer.name("value")
        stringAdapter.toJson(writer, value_.value)

        writer.name("tenant")
        stringAdapter.toJson(writer, value_.tenant)

        writer.endObject()
    }
}
