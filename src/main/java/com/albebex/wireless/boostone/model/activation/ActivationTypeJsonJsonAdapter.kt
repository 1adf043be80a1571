/*
 * Converts ActivationTypeJson to and from a JSON object with the Moshi streaming API. fromJson
 * requires isAllowed and treats allowedSimTypes as optional. Unknown keys are skipped, and the
 * constructor is called directly because no field has a default.
 */
package com.albebex.wireless.boostone.model.activation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class ActivationTypeJsonJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ActivationTypeJson>() {
    /**
     * Index 0 is isAllowed and index 1 is allowedSimTypes, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isAllowed", "allowedSimTypes")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "isAllowed")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), 
            emptySet(), "allowedSimTypes")

    /**
     * The capacity of 40 is 21 prefix characters plus 18 for the class name plus 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("ActivationTypeJson").append(')') }

    override fun fromJson(reader: JsonReader): ActivationTypeJson {
        var isAllowed: Boolean? = null
        var allowedSimTypes: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null fails here; a missing key fails only after the whole object
                    // is read.
                    isAllowed = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isAllowed",
                            "isAllowed", reader)
                }
                1 -> {
                    // A missing key or a JSON null both yield null, which later makes
                    // isSimTypeAllowed return false.
                    allowedSimTypes = nullableListOfStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // endObject has already consumed the closing brace, so the missingProperty error reports
        // the path after the object.
        return ActivationTypeJson(
            isAllowed = isAllowed ?: throw missingProperty("isAllowed", "isAllowed", reader),
            allowedSimTypes = allowedSimTypes,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ActivationTypeJson?) {
        // A null value must be handled by the nullSafe wrapper, not by this adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isAllowed")
        booleanAdapter.toJson(writer, value_.isAllowed)
        writer.name("allowedSimTypes")
        nullableListOfStringAdapter.toJson(writer, value_.allowedSimTypes)
        writer.endObject()
    }
}
