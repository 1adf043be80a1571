/*
 * Converts the Attributes payload to and from a four-field JSON object through Moshi. Three string
 * fields share one adapter, and firstLaunch uses a primitive Boolean adapter. toJson writes every
 * field in a fixed order and rejects a null root value. fromJson reads the keys in any order,
 * skips unknown ones, and requires all four fields to be present and non-null.
 */
package com.albebex.wireless.boostone.model.notificationsettings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class AttributesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Attributes>() {

    /**
     * Positions 0 to 3 correspond to the branches in fromJson, so this list must change only
     * together with them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "deviceId",
        "notificationType",
        "firstLaunch",
        "token"
    )

    /**
     * Serves deviceId, notificationType and token alike.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "deviceId"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "firstLaunch"
    )

    /**
     * A null Attributes throws here, so nullable uses must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Attributes?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("deviceId")
        stringAdapter.toJson(writer, value.deviceId)

        writer.name("notificationType")
        stringAdapter.toJson(writer, value.notificationType)

        writer.name("firstLaunch")
        booleanAdapter.toJson(writer, value.firstLaunch)

        writer.name("token")
        stringAdapter.toJson(writer, value.token)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Attributes)"
    }

    /**
     * Each local stays null until its key is read. An explicit JSON null throws unexpectedNull for
     * that key, and a key that never appears throws missingProperty in the constructor call below.
     */
    override fun fromJson(reader: JsonReader): Attributes {

        var deviceId: String? = null
        var notificationType: String? = null
        var firstLaunch: Boolean? = null
        var token: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the unknown name and its value, including any nested structure, are
                    // consumed so that the loop stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "deviceId",
                        "deviceId",
                        reader
                    )
                }
                1 -> {
                    notificationType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "notificationType",
                        "notificationType",
                        reader
                    )
                }
                2 -> {
                    firstLaunch = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "firstLaunch",
                        "firstLaunch",
                        reader
                    )
                }
                3 -> {
                    token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "token",
                        "token",
                        reader
                    )
                }
            }
        }
        // Consuming the closing brace before validation leaves the reader positioned after this
        // object.
        reader.endObject()

        // The checks run in argument order; for {"deviceId":"d","token":"t"}, the reported missing
        // field is notificationType.
        return Attributes(
            deviceId = deviceId ?: throw Util.missingProperty(
                "deviceId",
                "deviceId",
                reader
            ),
            notificationType = notificationType ?: throw Util.missingProperty(
                "notificationType",
                "notificationType",
                reader
            ),
            firstLaunch = firstLaunch ?: throw Util.missingProperty(
                "firstLaunch",
                "firstLaunch",
                reader
            ),
            token = token ?: throw Util.missingProperty(
                "token",
                "token",
                reader
            )
        )
    }
}
