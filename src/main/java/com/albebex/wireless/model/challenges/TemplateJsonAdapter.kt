/*
 * Converts a Template to and from a JSON object with two required string fields, body and method.
 * Writing always emits both names in a fixed order. Reading accepts the names in any order through
 * the options table and skips unknown keys together with their values. A Template is built only
 * after the closing brace.
 */
package com.albebex.wireless.model.challenges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TemplateJsonAdapter(moshi: Moshi) : JsonAdapter<Template>() {
    /**
     * The index order here sets what selectName returns in fromJson: 0 is body, 1 is method.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("body", "method")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "body")

    override fun toJson(writer: JsonWriter, value: Template?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("body")
        stringAdapter.toJson(writer, value.body)
        writer.name("method")
        stringAdapter.toJson(writer, value.method)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Template {
        reader.beginObject()
        var body: String? = null
        var method: String? = null
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins. An
            // explicit JSON null for either field throws at once instead of being stored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> body = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "body",
                        "body",
                        reader
                    )
                1 -> method = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "method",
                        "method",
                        reader
                    )
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local at null, and that throws here, so a Template
        // is never built with a field absent.
        return Template(
            body = body ?: throw Util.missingProperty("body", "body", reader),
            method = method ?: throw Util.missingProperty("method", "method", reader)
        )
    }

    override fun toString(): String {
        val capacity = 30
        return StringBuilder(capacity).append("GeneratedJsonAdapter(Template)").toString()
    }
}
