/*
 * Reads a Meta from a JSON object and writes one back. fromJson requires template to be present
 * and non-null, allows title to be absent or null, and skips unknown keys. toJson writes template,
 * then title.
 */
package com.albebex.wireless.model.challenges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MetaJsonAdapter(moshi: Moshi) : JsonAdapter<Meta>() {

    /**
     * Index 0 selects template and index 1 selects title in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("template", "title")

    /**
     * Template objects are parsed by whatever adapter Moshi supplies for Template.
     */
    private val templateAdapter: JsonAdapter<Template> =
        moshi.adapter(Template::class.java, emptySet(), "template")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): Meta {
        var template: Template? = null
        var title: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    template = templateAdapter.fromJson(reader)
                    // An explicit JSON null for template fails here, before any missing-key check.
                    if (template == null) {
                        throw Util.unexpectedNull("template", "template", reader)
                    }
                }

                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown keys are skipped by name and value so parsing continues at the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Reaching null here means the template key never appeared, so the error reports a missing
        // property.
        if (template == null) {
            throw Util.missingProperty("template", "template", reader)
        }

        return Meta(
            template = template,
            title = title
        )
    }

    override fun toJson(writer: JsonWriter, value_: Meta?) {
        // A null Meta is rejected; nullSafe() gives an adapter that writes null.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("template")
        templateAdapter.toJson(writer, value_.template)

        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "Meta" + ")"
}
