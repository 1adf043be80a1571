/*
 * Converts LocalNotificationDataDO to and from a JSON object with the single key
 * localnotificationdata, whose value is an array. The array goes through a list adapter that Moshi
 * builds for List<LocalNotificationData>, which uses Moshi's adapter for each element.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class LocalNotificationDataDOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LocalNotificationDataDO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("localnotificationdata")

    /**
     * The list adapter is resolved once here and reused on every read and write.
     */
    private val listOfLocalNotificationDataAdapter: JsonAdapter<List<LocalNotificationData>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, LocalNotificationData::class.java),
            emptySet(),
            "localnotificationdata")

    override fun toJson(
        writer: JsonWriter,
        lnddo: LocalNotificationDataDO?,
    ) {
        // A null value throws rather than writing JSON null.
        if (lnddo == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("localnotificationdata")
        listOfLocalNotificationDataAdapter.toJson(writer, lnddo.localnotificationdata)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): LocalNotificationDataDO {
        var localnotificationdata: List<LocalNotificationData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array gives an empty list; only a JSON null for the key throws.
                0 -> localnotificationdata =
                    listOfLocalNotificationDataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "localnotificationdata",
                            "localnotificationdata",
                            reader,
                        )
                -1 -> {
                    // Other keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A document without the key fails here, after the whole object has been read.
        if (localnotificationdata == null) {
            throw Util.missingProperty("localnotificationdata", "localnotificationdata", reader)
        }

        return LocalNotificationDataDO(localnotificationdata)
    }

    /**
     * 21 + 23 + 1 = 45 characters, the label's exact length.
     */
    override fun toString(): String =
        buildString(45) {
            append("GeneratedJsonAdapter(").append("LocalNotificationDataDO").append(')')
        }
}
