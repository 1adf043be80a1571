/*
 * Reads and writes Meta as a JSON object with template and title, handing template to Template's
 * adapter and title to a String adapter. fromJson takes names in any order and skips unknown ones.
 * Template must be present and non-null, while title may be null or absent and then stays null.
 */
package com.albebex.wireless.boostone.model.challenges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MetaJsonAdapter(moshi: Moshi) : JsonAdapter<Meta>() {
    private val options: JsonReader.Options
    private val templateAdapter: JsonAdapter<Template>
    private val nullableStringAdapter: JsonAdapter<String?>
    override fun toString() = "GeneratedJsonAdapter(Meta)"
    override fun toJson(writer: JsonWriter, value_: Meta?): Unit = writer.run {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        beginObject()
        name("template")
        templateAdapter.toJson(this, value_.template)
        name("title")
        nullableStringAdapter.toJson(this, value_.title)
        endObject()
    }

    /**
     * If template or title repeats within the object, the last value read is kept.
     */
    override fun fromJson(reader: JsonReader): Meta = reader.run {
        var template: Template? = null
        var title: String? = null
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                // A JSON null for template fails here, while reading; a missing template is caught
                // only after endObject, when the Meta is built.
                0 -> template = templateAdapter.fromJson(this) ?: throw Util.unexpectedNull("template", "template",
                    this)
                1 -> title = nullableStringAdapter.fromJson(this)
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        Meta(
            template = template ?: throw Util.missingProperty("template", "template", this),
            title = title
        )
    }

    init {
        options = JsonReader.Options.of("template", "title")
        templateAdapter = moshi.adapter(Template::class.java, emptySet(),
            "template")
        nullableStringAdapter = moshi.adapter(String::class.java, emptySet(),
            "title")
    }
}
