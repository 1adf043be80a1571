/*
 * Converts AppLinks to and from a JSON object with four string fields. id and linkLabel must be
 * present and non-null on input. redirectUrl and imageUrl accept either absence or null. Reading
 * loops over the object's names through the options table, skips unknown keys, and checks the
 * required fields only after the closing brace.
 */
package com.albebex.wireless.model.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppLinksJsonAdapter(moshi: Moshi) : JsonAdapter<AppLinks>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "linkLabel", "redirectUrl", "imageUrl")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * A separate nullable adapter lets redirectUrl and imageUrl carry JSON null in both
     * directions, without the non-null checks applied to id and linkLabel.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "redirectUrl")

    override fun toJson(writer: JsonWriter, value: AppLinks?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("linkLabel")
        stringAdapter.toJson(writer, value.linkLabel)
        writer.name("redirectUrl")
        nullableStringAdapter.toJson(writer, value.redirectUrl)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): AppLinks {
        reader.beginObject()
        var id: String? = null
        var linkLabel: String? = null
        var redirectUrl: String? = null
        var imageUrl: String? = null
        while (reader.hasNext()) {
            // selectName returns the name's index in options, or -1 for any other key, whose value
            // is then skipped whole.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                1 -> linkLabel = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "linkLabel",
                        "linkLabel",
                        reader
                    )
                // An explicit null and a missing key both leave these fields null, so after
                // parsing the two cases cannot be told apart.
                2 -> redirectUrl = nullableStringAdapter.fromJson(reader)
                3 -> imageUrl = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Example: {"id":"a","linkLabel":"b"} yields AppLinks("a","b",null,null). Dropping
        // linkLabel instead throws from missingProperty.
        return AppLinks(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            linkLabel = linkLabel ?: throw Util.missingProperty("linkLabel", "linkLabel", reader),
            redirectUrl = redirectUrl,
            imageUrl = imageUrl
        )
    }

    override fun toString(): String {
        val capacity = 30
        return StringBuilder(capacity).append("GeneratedJsonAdapter(AppLinks)").toString()
    }
}
