/*
 * Converts StartScreenDetails to and from a JSON object whose keys are the property names
 * themselves. Writing emits all six keys in declaration order through two string adapters, one
 * whose nulls are rejected and one whose nulls are kept. Reading accepts keys in any order into
 * local nullable variables, then builds the object after the closing brace and fails for any
 * required key that never appeared. There is no reflective defaults fallback, so every property
 * except get_free_service_description must be present.
 */
package com.albebex.wireless.model.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StartScreenDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<StartScreenDetails>() {

    /**
     * Option indices 0 to 5 follow this list, and the when branches in fromJson match on them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "get_started_description",
        "get_free_service_description",
        "top_button_label",
        "top_button_redirectUrl",
        "bottom_button_label",
        "bottom_button_redirectUrl"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "get_started_description")
    /**
     * Same String lookup as stringAdapter; the difference lies in fromJson, where a null result
     * from this adapter is kept, while a null from stringAdapter throws.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "get_free_service_description")

    override fun toJson(writer: JsonWriter, value: StartScreenDetails?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("get_started_description")
        stringAdapter.toJson(writer, value.get_started_description)

        writer.name("get_free_service_description")
        // Unless the writer is set to serialize nulls, a null description drops this key from the
        // output entirely.
        nullableStringAdapter.toJson(writer, value.get_free_service_description)

        writer.name("top_button_label")
        stringAdapter.toJson(writer, value.top_button_label)

        writer.name("top_button_redirectUrl")
        stringAdapter.toJson(writer, value.top_button_redirectUrl)

        writer.name("bottom_button_label")
        stringAdapter.toJson(writer, value.bottom_button_label)

        writer.name("bottom_button_redirectUrl")
        stringAdapter.toJson(writer, value.bottom_button_redirectUrl)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): StartScreenDetails? {
        reader.beginObject()

        var getStartedDescription: String? = null
        var getFreeServiceDescription: String? = null
        var topButtonLabel: String? = null
        var topButtonRedirectUrl: String? = null
        var bottomButtonLabel: String? = null
        var bottomButtonRedirectUrl: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A required key given as JSON null fails here with unexpectedNull, while an
                    // absent key fails later with missingProperty, so the two errors tell null
                    // apart from missing; a repeated key keeps its last value.
                    getStartedDescription = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "get_started_description",
                        "get_started_description",
                        reader
                    )
                }
                1 -> {
                    // Absent and explicit null both leave null here, so this property never causes
                    // a failure.
                    getFreeServiceDescription = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    topButtonLabel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "top_button_label",
                        "top_button_label",
                        reader
                    )
                }
                3 -> {
                    topButtonRedirectUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "top_button_redirectUrl",
                        "top_button_redirectUrl",
                        reader
                    )
                }
                4 -> {
                    bottomButtonLabel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bottom_button_label",
                        "bottom_button_label",
                        reader
                    )
                }
                5 -> {
                    bottomButtonRedirectUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bottom_button_redirectUrl",
                        "bottom_button_redirectUrl",
                        reader
                    )
                }
            }
        }

        // The object is fully consumed before the checks, so a missing-property error comes only
        // after the closing brace has been read.
        reader.endObject()

        // Required properties are checked in declaration order, so if several are absent, only the
        // first one, for example get_started_description, is reported.
        return StartScreenDetails(
            get_started_description = getStartedDescription ?: throw Util.missingProperty(
                "get_started_description",
                "get_started_description",
                reader
            ),
            get_free_service_description = getFreeServiceDescription,
            top_button_label = topButtonLabel ?: throw Util.missingProperty(
                "top_button_label",
                "top_button_label",
                reader
            ),
            top_button_redirectUrl = topButtonRedirectUrl ?: throw Util.missingProperty(
                "top_button_redirectUrl",
                "top_button_redirectUrl",
                reader
            ),
            bottom_button_label = bottomButtonLabel ?: throw Util.missingProperty(
                "bottom_button_label",
                "bottom_button_label",
                reader
            ),
            bottom_button_redirectUrl = bottomButtonRedirectUrl ?: throw Util.missingProperty(
                "bottom_button_redirectUrl",
                "bottom_button_redirectUrl",
                reader
            )
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(StartScreenDetails)"
}
