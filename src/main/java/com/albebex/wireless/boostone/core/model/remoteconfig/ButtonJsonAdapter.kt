/*
 * Converts Button to and from a JSON object keyed action and title, with one Moshi String adapter
 * serving both values. fromJson accepts the keys in any order and skips unknown ones. It builds
 * the Button only after the closing brace, so a JSON null or a missing key ends in an exception
 * rather than a partial object. toJson writes both keys in a fixed order.
 */
package com.albebex.wireless.boostone.core.model.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ButtonJsonAdapter(moshi: Moshi):
    JsonAdapter<Button>() {
    /**
     * selectName returns the index in this list, so 0 is action and 1 is title; reordering the
     * names means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("action", "title")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "action")

    override fun toString(): String {
        // 28 is the exact length of "GeneratedJsonAdapter(Button)", which is 21 + 6 + 1
        // characters.
        val sb = StringBuilder(28)
        sb.append("GeneratedJsonAdapter(").append("Button").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): Button {
        var action: String? = null
        var title: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action", reader)
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if(action == null) {
            throw Util.missingProperty("action", "action", reader)
        }
        if(title == null) {
            throw Util.missingProperty("title", "title", reader)
        }


        return Button(
            action = action,
            title = title
        )
    }

    override fun toJson(writer: JsonWriter, value: Button?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }
}
