/*
 * Converts Screen to and from a JSON object whose title, subtitle and fields keys are required and
 * non-null, while buttons, info and adobeName may be null or absent. The fields and buttons arrays
 * are read through list adapters that Moshi builds from the Field and Button adapters, so one call
 * parses the whole nested screen. Values are gathered in nullable locals during the loop and
 * checked only after endObject, so key order in the input does not matter.
 */
package com.albebex.wireless.boostone.core.model.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ScreenJsonAdapter(moshi: Moshi) : JsonAdapter<Screen>() {
    /**
     * selectName indices follow this order, 0 for title through 5 for adobeName, matching the when
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title", "subtitle",
        "fields", "buttons", "info", "adobeName"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "title"
    )
    private val fieldListAdapter = moshi.adapter<List<Field>>(
        Types.newParameterizedType(
            List::class.java,
            Field::class.java
        ),
        emptySet(), "fields"
    )
    /**
     * Moshi's list adapter yields null for a JSON null; that null is kept for buttons but rejected
     * for fields at the check below.
     */
    private val buttonListAdapter = moshi.adapter<List<Button>?>(
        Types.newParameterizedType(
            List::class.java,
            Button::class.java
        ),
        emptySet(), "buttons"
    )
    /**
     * Shared by info and adobeName, which both accept null.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(), "info"
    )



    override fun toString(): String {
        val sb = StringBuilder(28)
        sb.append("GeneratedJsonAdapter(").append("Screen").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): Screen {
        var title: String? = null
        var subtitle: String? = null
        var fields: List<Field>? = null
        var buttons: List<Button>? = null
        var info: String? = null
        var adobeName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                1 -> {
                    subtitle = stringAdapter.fromJson(reader)
                    if (subtitle == null) {
                        throw Util.unexpectedNull("subtitle", "subtitle", reader)
                    }
                }
                2 -> {
                    fields = fieldListAdapter.fromJson(reader)
                    // An empty array is non-null and passes; only a JSON null for fields fails
                    // here.
                    if (fields == null) {
                        throw Util.unexpectedNull("fields", "fields", reader)
                    }
                }
                3 -> buttons = buttonListAdapter.fromJson(reader)
                4 -> info = nullableStringAdapter.fromJson(reader)
                5 -> adobeName = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped whole by skipValue, including nested objects or
                    // arrays.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (title == null) {
            throw Util.missingProperty("title", "title", reader)
        }
        if (subtitle == null) {
            throw Util.missingProperty("subtitle", "subtitle", reader)
        }
        // Only the three required values are checked; the optional ones stay null when absent.
        if (fields == null) {
            throw Util.missingProperty("fields", "fields", reader)
        }

        return Screen(
            title = title,
            subtitle = subtitle,
            fields = fields,
            buttons = buttons,
            info = info,
            adobeName = adobeName
        )
    }

    override fun toJson(writer: JsonWriter, value: Screen?) {
        // Writing a null Screen is refused; wrapping the adapter with nullSafe() lets it write a
        // JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value.subtitle)
        writer.name("fields")
        fieldListAdapter.toJson(writer, value.fields)
        writer.name("buttons")
        buttonListAdapter.toJson(writer, value.buttons)
        writer.name("info")
        nullableStringAdapter.toJson(writer, value.info)
        writer.name("adobeName")
        nullableStringAdapter.toJson(writer, value.adobeName)
        writer.endObject()
    }
}
