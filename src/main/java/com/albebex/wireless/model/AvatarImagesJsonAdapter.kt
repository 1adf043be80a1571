/*
 * Converts between a JSON object with one "images" field and an AvatarImages value, using a Moshi
 * list-of-strings adapter for that field. fromJson walks the object's names, keeps the "images"
 * value and skips any other name. It fails if "images" is missing or null. toJson writes the same
 * single field back out.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class  AvatarImagesJsonAdapter (moshi: Moshi) : JsonAdapter<AvatarImages>() {

    private val options: JsonReader.Options = JsonReader.Options.of("images")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter<List<String>>(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "images"
        )

    override fun fromJson(reader: JsonReader): AvatarImages {
        var images: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for "images" is rejected at once rather than kept. If the key
                    // appears twice, the later value overwrites the earlier one.
                    images = listOfStringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "images",
                        "images",
                        reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // images is still null here only when the key never appeared, and that case fails with a
        // missing-property error instead of building an object.
        return AvatarImages(
            images = images ?: throw missingProperty("images", "images", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AvatarImages?) {
        if (value_ == null) {
            // A null value is refused here rather than written as JSON null. Callers that need
            // null output must use the nullSafe wrapper named in the message.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("images")
        listOfStringAdapter.toJson(writer, value_.images)
        writer.endObject()
    }

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("AvatarImages").append(')')
    }

}
