/*
 * Converts Points to and from JSON objects for Moshi. fromJson matches each name against options,
 * reads the value with the int, string or long adapter, and records in mask0 which defaulted
 * properties appeared. If both appeared it calls the primary constructor; otherwise it calls
 * Kotlin's default-arguments constructor through reflection, which fills in the missing defaults.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PointsJsonAdapter(moshi: Moshi) : JsonAdapter<Points>() {
    /**
     * The indices 0–3 of these names are what selectName returns, so their order must match the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_internalId", "appuserid",
        "totalpoints", "timestamp")

    /**
     * Shared by _internalId and totalpoints.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "_internalId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "appuserid")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "timestamp")

    /**
     * Filled on the first fromJson call that needs it and reused afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<Points>? = null

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Points").append(')')
    }

    override fun fromJson(reader: JsonReader): Points {
        var _internalId: Int? = 0
        var appuserid: String? = null
        var totalpoints: Int? = null
        var timestamp: Long? = 0L
        // Starts with all bits set; reading _internalId clears bit 0 and reading timestamp clears
        // bit 3.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws here, whereas an absent key lets the default
                    // apply.
                    _internalId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("_internalId",
                        "_internalId", reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> appuserid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appuserid",
                    "appuserid", reader)
                2 -> totalpoints = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalpoints",
                    "totalpoints", reader)
                3 -> {
                    timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
                        "timestamp", reader)
                    mask0 = mask0 and (8.inv())
                }
            }
        }
        reader.endObject()
        // Both defaulted properties were read, so the primary constructor can be used
        if (mask0 == -10) {
            return Points(
                _internalId = _internalId!!,
                appuserid = appuserid ?: throw Util.missingProperty("appuserid", "appuserid", reader),
                totalpoints = totalpoints ?: throw Util.missingProperty("totalpoints", "totalpoints",
                    reader),
                timestamp = timestamp!!
            )
        } else {
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                // The parameters are the four properties, then the int mask and the marker, which
                // is the shape of Kotlin's synthetic default-arguments constructor.
                constructorRef = Points::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructorRef
            }
            // Parameters whose mask bit is still set get their declared default. For example, JSON
            // holding only appuserid and totalpoints leaves mask0 at -1, so timestamp comes from
            // the clock.
            return constructorRef.newInstance(_internalId, appuserid ?: throw Util.missingProperty("appuserid",
                "appuserid", reader), totalpoints ?: throw Util.missingProperty("totalpoints",
                "totalpoints", reader), timestamp, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Points?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four properties are written every time, so a round trip keeps _internalId and
        // timestamp.
        writer.beginObject()
        writer.name("_internalId")
        intAdapter.toJson(writer, value._internalId)
        writer.name("appuserid")
        stringAdapter.toJson(writer, value.appuserid)
        writer.name("totalpoints")
        intAdapter.toJson(writer, value.totalpoints)
        writer.name("timestamp")
        longAdapter.toJson(writer, value.timestamp)
        writer.endObject()
    }
}
