/*
 * Converts LocalNotificationData to and from a five-key JSON object. description and title go
 * through a string adapter whose nulls are kept, duration through a primitive long adapter, and
 * timeUnit and type through a string adapter whose nulls fromJson rejects. toJson writes all five
 * keys every time, so a null description or title appears as JSON null.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class LocalNotificationDataJsonAdapter(moshi: Moshi) : JsonAdapter<LocalNotificationData>() {
    private val options = JsonReader.Options.of("description", "duration", "timeUnit", "title", "type")
    /**
     * Both string adapters are requested for String::class.java; fromJson alone decides which
     * fields may be null.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "description")
    private val longAdapter = moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(), "duration")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "timeUnit")

    /**
     * A null object throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, data: LocalNotificationData?) {
        if (data == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("description")
        nullableStringAdapter.toJson(writer, data.description)
        writer.name("duration")
        longAdapter.toJson(writer, data.duration)
        writer.name("timeUnit")
        stringAdapter.toJson(writer, data.timeUnit)
        writer.name("title")
        nullableStringAdapter.toJson(writer, data.title)
        writer.name("type")
        stringAdapter.toJson(writer, data.type)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): LocalNotificationData {
        var description: String? = null
        var duration: Long? = null
        var timeUnit: String? = null
        var title: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // description and title accept JSON null and may be absent; either way they stay
                // null with no error.
                0 -> description = nullableStringAdapter.fromJson(reader)
                // A JSON null for duration throws here rather than leaving it unset.
                1 -> duration = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("duration", "duration", reader)
                
                2 -> timeUnit = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("timeUnit", "timeUnit", reader)
                
                3 -> title = nullableStringAdapter.fromJson(reader)
                4 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                
                -1 -> {
                    // Keys outside the five are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked in argument order, so a document missing both duration and
        // type reports duration.
        return LocalNotificationData(
            description = description,
            duration = duration ?: throw Util.missingProperty(
                "duration",
                "duration",
                reader
            ),
            timeUnit = timeUnit ?: throw Util.missingProperty("timeUnit", "timeUnit", reader),
            title = title,
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    /**
     * 21 + 21 + 1 = 43 characters.
     */
    override fun toString() = buildString(43) {
        append("GeneratedJsonAdapter(").append("LocalNotificationData")
        append(')')
    }
}
