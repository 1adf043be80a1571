/*
 * Converts NotificationSettingDetails to and from JSON with Moshi, matching the single enabled key
 * through the primitive boolean adapter. fromJson skips unknown keys and requires enabled, and
 * toJson writes enabled alone.
 */
package com.albebex.wireless.model.notificationsettings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NotificationSettingDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationSettingDetails>() {
    private val options: JsonReader.Options = JsonReader.Options.of("enabled")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "enabled")

    /**
     * The 48 is only a StringBuilder capacity hint; the result is
     * GeneratedJsonAdapter(NotificationSettingDetails).
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("NotificationSettingDetails").append(')')
    }

    override fun fromJson(reader: JsonReader): NotificationSettingDetails {
        var enabled: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null for enabled throws unexpectedNull at once.
                0 -> enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled", "enabled", reader)
            }
        }
        reader.endObject()
        // If enabled never appeared, missingProperty throws, so {} fails while {"enabled":false}
        // gives enabled = false.
        return NotificationSettingDetails(
            enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: NotificationSettingDetails?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.enabled)
        writer.endObject()
    }
}
