/*
 * Converts NotificationSettingDI to and from a JSON object with the keys id and settings. The
 * nested Settings value is delegated to whichever adapter Moshi supplies for that type. Both
 * fields are required and non-null when reading.
 */
package com.albebex.wireless.boostone.model.notificationsettings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.albebex.wireless.model.notificationsettings.Settings

class NotificationSettingDIJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotificationSettingDI>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "settings"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    /**
     * The Settings adapter is resolved once, when this adapter is built, and is reused for every
     * call.
     */
    private val settingsAdapter: JsonAdapter<Settings> = moshi.adapter(
        Settings::class.java,
        emptySet(),
        "settings"
    )

    /**
     * The id is written before the nested settings object; a null root value throws instead of
     * producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: NotificationSettingDI?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("settings")
        settingsAdapter.toJson(writer, value.settings)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(NotificationSettingDI)"
    }

    /**
     * Keys may arrive in either order, and unknown keys are skipped; an explicit null for either
     * field fails at once through unexpectedNull.
     */
    override fun fromJson(reader: JsonReader): NotificationSettingDI {

        var id: String? = null
        var settings: Settings? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                }
                1 -> {
                    // The whole nested object is read by the delegated adapter, so this adapter's
                    // reader is left after that value's closing brace.
                    settings = settingsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "settings",
                        "settings",
                        reader
                    )
                }
            }
        }
        reader.endObject()

        // An absent field throws missingProperty, and id is checked before settings.
        return NotificationSettingDI(
            id = id ?: throw Util.missingProperty(
                "id",
                "id",
                reader
            ),
            settings = settings ?: throw Util.missingProperty(
                "settings",
                "settings",
                reader
            )
        )
    }
}
