/*
 * Converts Settings to and from JSON with Moshi. The email, push and text keys each hold an object
 * decoded by one shared NotificationSettingDetails adapter. fromJson accepts the keys in any order
 * and skips others, but all three must be present and non-null. toJson always writes them in
 * email, push, text order.
 */
package com.albebex.wireless.model.notificationsettings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SettingsJsonAdapter(moshi: Moshi) : JsonAdapter<Settings>() {
    private val options: JsonReader.Options = JsonReader.Options.of("email", "push", "text")

    /**
     * This one adapter instance is reused for all three keys, not only email.
     */
    private val notificationSettingDetailsAdapter: JsonAdapter<NotificationSettingDetails> =
        moshi.adapter(NotificationSettingDetails::class.java, emptySet(), "email")

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Settings").append(')')
    }

    override fun fromJson(reader: JsonReader): Settings {
        var email: NotificationSettingDetails? = null
        var push: NotificationSettingDetails? = null
        var text: NotificationSettingDetails? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Indexes 0, 1 and 2 follow the key order in options; an explicit null for any key
                // throws unexpectedNull naming that key.
                0 -> email = notificationSettingDetailsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
                1 -> push = notificationSettingDetailsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("push", "push", reader)
                2 -> text = notificationSettingDetailsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
            }
        }
        reader.endObject()
        // Absent keys are checked in email, push, text order, so an object with only push and text
        // reports email as missing.
        return Settings(
            email = email ?: throw Util.missingProperty("email", "email", reader),
            push = push ?: throw Util.missingProperty("push", "push", reader),
            text = text ?: throw Util.missingProperty("text", "text", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Settings?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        notificationSettingDetailsAdapter.toJson(writer, value_.email)
        writer.name("push")
        notificationSettingDetailsAdapter.toJson(writer, value_.push)
        writer.name("text")
        notificationSettingDetailsAdapter.toJson(writer, value_.text)
        writer.endObject()
    }
}
