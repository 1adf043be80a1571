/*
 * Converts JSON objects with five string fields to and from WelcomeSectionDetails using Moshi.
 * fromJson walks the object key by key, picks a branch by the key's position in options, and
 * builds the result only after the object is closed. Only welcomeImageFile may be null or absent;
 * the other four fail both on an explicit null and on a missing key. toJson writes all five keys
 * in a fixed order.
 */
package com.albebex.wireless.boostone.core.model.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class WelcomeSectionDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<WelcomeSectionDetails>() {
    /**
     * Each key's index in this list is the branch number in fromJson, so reordering the list
     * without reordering the branches sends values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "welcomeImageFile", "welcomeImageColor", "welcomeText", "welcomeTextColor",
        "customerGreeting"
    )
    /**
     * welcomeImageFile has its own adapter and is the only field read without a null check.
     */
    private val welcomeImageFileAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "welcomeImageFile"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "welcomeImageColor"
    )
    override fun fromJson(reader: JsonReader): WelcomeSectionDetails {
        var welcomeImageFile: String? = null
        var welcomeImageColor: String? = null
        var welcomeText: String? = null
        var welcomeTextColor: String? = null
        var customerGreeting: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    welcomeImageFile = welcomeImageFileAdapter.fromJson(reader)
                }

                1 -> {
                    welcomeImageColor = stringAdapter.fromJson(reader)
                    // This check rejects a present key whose value is JSON null, such as
                    // "welcomeImageColor": null, which is a different error from the key being
                    // absent.
                    if (welcomeImageColor == null)
                        throw Util.unexpectedNull(
                            "welcomeImageColor", "welcomeImageColor", reader
                        )
                }

                2 -> {
                    welcomeText = stringAdapter.fromJson(reader)
                    if (welcomeText == null)
                        throw Util.unexpectedNull("welcomeText", "welcomeText", reader)
                }

                3 -> {
                    welcomeTextColor = stringAdapter.fromJson(reader)
                    if (welcomeTextColor == null)
                        throw Util.unexpectedNull(
                            "welcomeTextColor", "welcomeTextColor", reader
                        )
                }

                4 -> {
                    customerGreeting = stringAdapter.fromJson(reader)
                    if (customerGreeting == null)
                        throw Util.unexpectedNull(
                            "customerGreeting", "customerGreeting", reader
                        )
                }

                -1 -> {
                    // A key not in options gives -1, and both its name and value are consumed so
                    // the loop stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked in argument order, so an object holding only welcomeText
        // reports welcomeImageColor as the missing property.
        return WelcomeSectionDetails(
            welcomeImageFile, welcomeImageColor ?: throw Util.missingProperty(
                "welcomeImageColor", "welcomeImageColor", reader
            ), welcomeText ?: throw Util.missingProperty(
                "welcomeText", "welcomeText", reader
            ), welcomeTextColor ?: throw Util.missingProperty(
                "welcomeTextColor", "welcomeTextColor", reader
            ), customerGreeting ?: throw Util.missingProperty(
                "customerGreeting", "customerGreeting", reader
            )
        )
    }
    override fun toJson(writer: JsonWriter, value: WelcomeSectionDetails?) {
        // A null top-level value is refused here, and callers must use nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("welcomeImageFile")
        welcomeImageFileAdapter.toJson(writer, value.welcomeImageFile)
        writer.name("welcomeImageColor")
        stringAdapter.toJson(writer, value.welcomeImageColor)
        writer.name("welcomeText")
        stringAdapter.toJson(writer, value.welcomeText)
        writer.name("welcomeTextColor")
        stringAdapter.toJson(writer, value.welcomeTextColor)
        writer.name("customerGreeting")
        stringAdapter.toJson(writer, value.customerGreeting)
        writer.endObject()
    }
    override fun toString(): String = "GeneratedJsonAdapter(WelcomeSectionDetails)"
}
