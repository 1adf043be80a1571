/*
 * Converts Field to and from JSON, mapping the Kotlin properties hint, tooltipText and
 * descriptionText to the keys place_holder, info_html and info_text. Only id and place_holder are
 * required; the other six keys may be absent or null, and both cases yield null. One kind of
 * String adapter is held under two names, which differ only in whether this code rejects a null
 * result.
 */
package com.albebex.wireless.boostone.core.model.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FieldJsonAdapter(moshi: Moshi) : JsonAdapter<Field>() {
    /**
     * This order fixes the selectName indices 0 to 7 used below, and these are JSON key names, not
     * property names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "validationRegex",
        "place_holder", "info_html", "info_text", "inputType",
        "minLength", "maxLength"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "id"
    )
    private val nullableStringAdapter = moshi.adapter<String>(
        String::class.java, emptySet(),
        "validationRegex"
    )
    /**
     * Int::class.javaObjectType is java.lang.Integer, whose Moshi adapter returns null for a JSON
     * null; the primitive int adapter would throw on it instead.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet(), "minLength"
    )
    override fun toString(): String {
        // 27 is the length of "GeneratedJsonAdapter(Field)", which is 21 + 5 + 1.
        val sb = StringBuilder(27)
        sb.append("GeneratedJsonAdapter(").append("Field").append(')')
        return sb.toString()
    }
    override fun fromJson(reader: JsonReader): Field {
        var id: String? = null
        var validationRegex: String? = null
        var hint: String? = null
        var tooltipText: String? = null
        var descriptionText: String? = null
        var inputType: String? = null
        var minLength: Int? = null
        var maxLength: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                // A null result is stored as is, so "validationRegex": null and a missing key give
                // the same Field.
                1 -> validationRegex = nullableStringAdapter.fromJson(reader)
                2 -> {
                    hint = stringAdapter.fromJson(reader)
                    if (hint == null) {
                        // The error names both the property and its JSON key, hint at
                        // place_holder, so messages point to the key actually present in the
                        // input.
                        throw Util.unexpectedNull("hint", "place_holder", reader)
                    }
                }
                3 -> tooltipText = nullableStringAdapter.fromJson(reader)
                4 -> descriptionText = nullableStringAdapter.fromJson(reader)
                5 -> inputType = nullableStringAdapter.fromJson(reader)
                6 -> minLength = nullableIntAdapter.fromJson(reader)
                7 -> maxLength = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (hint == null) {
            throw Util.missingProperty("hint", "place_holder", reader)
        }

        return Field(
            id = id,
            validationRegex = validationRegex,
            hint = hint,
            tooltipText = tooltipText,
            descriptionText = descriptionText,
            inputType = inputType,
            minLength = minLength,
            maxLength = maxLength
        )
    }
    /**
     * Writes all eight keys under their JSON names, so the output reads back through fromJson;
     * whether null-valued keys appear depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: Field?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("validationRegex")
        nullableStringAdapter.toJson(writer, value.validationRegex)
        writer.name("place_holder")
        stringAdapter.toJson(writer, value.hint)
        writer.name("info_html")
        nullableStringAdapter.toJson(writer, value.tooltipText)
        writer.name("info_text")
        nullableStringAdapter.toJson(writer, value.descriptionText)
        writer.name("inputType")
        nullableStringAdapter.toJson(writer, value.inputType)
        writer.name("minLength")
        nullableIntAdapter.toJson(writer, value.minLength)
        writer.name("maxLength")
        nullableIntAdapter.toJson(writer, value.maxLength)
        writer.endObject()
    }
}
