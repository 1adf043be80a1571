/*
 * Reads and writes Carrier as a JSON object with keys id, name and screens, all three required and
 * non-null. Strings go through one shared String adapter. The screens array goes through a list
 * adapter that Moshi builds from the Screen adapter, so parsing a Carrier also parses every nested
 * Screen, Field and Button. fromJson collects values into nullable locals, then checks each one
 * after endObject.
 */
package com.albebex.wireless.boostone.core.model.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CarrierJsonAdapter(moshi: Moshi) :
    JsonAdapter<Carrier>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "name", "screens"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "id"
    )
    /**
     * List<Screen> is expressed as a parameterized type so Moshi can pick its collection adapter;
     * each array element is read by the Screen adapter, and any failure inside propagates out.
     */
    private val screenListAdapter = moshi.adapter<List<Screen>>(
        Types.newParameterizedType(
            List::class.java,
            Screen::class.java
        ), emptySet(), "screens"
    )

    override fun toString(): String {
        val sb = StringBuilder(29)
        sb.append("GeneratedJsonAdapter(").append("Carrier").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): Carrier {
        var id: String? = null
        var name: String? = null
        var screens: List<Screen>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                2 -> {
                    screens = screenListAdapter.fromJson(reader)
                    if(screens == null) {
                        throw Util.unexpectedNull("screens", "screens", reader)
                    }
                }
                -1 -> {
                    // selectName leaves an unmatched key unconsumed, so its name and value are
                    // both skipped to keep the reader on the next entry.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key repeated in the input is read again and the last value wins; an empty screens
        // array passes these checks.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (screens == null) {
            throw Util.missingProperty("screens", "screens", reader)
        }

        return Carrier(
            id = id, name = name,
            screens = screens
        )
    }

    override fun toJson(writer: JsonWriter, value: Carrier?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("screens")
        screenListAdapter.toJson(writer, value.screens)
        writer.endObject()
    }
}
