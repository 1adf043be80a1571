/*
 * Reads and writes LogEntry as a JSON object through Moshi, handing each value to a per-type
 * adapter obtained once in the constructor. fromJson matches each name against options by index
 * and skips unknown keys. It then picks a constructor: the primary one when time was present,
 * otherwise Kotlin's default-arguments constructor, found by reflection and cached, so that time
 * gets its default. toJson writes the nine JSON fields in a fixed order and never writes dbId.
 */
package com.albebex.wireless.model.logz

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LogEntryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LogEntry>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson must keep this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("time", "function",
        "functionType", "interactionId", "logMessage", "requestId", "severity", "xCorrelationId",
        "arbitraryAttributes")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "time")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "function")

    /**
     * The boxed Integer type lets severity be read and written as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "severity")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
            String::class.java), emptySet(), "arbitraryAttributes")

    @Volatile
    private var constructorRef: Constructor<LogEntry>? = null

    override fun fromJson(reader: JsonReader): LogEntry {
        var time: String? = null
        var function: String? = null
        var functionType: String? = null
        var interactionId: String? = null
        var logMessage: String? = null
        var requestId: String? = null
        var severity: Int? = null
        var xCorrelationId: String? = null
        var arbitraryAttributes: Map<String, String>? = null
        // Only time has a default that JSON can supply; dbId is ignored and always defaulted
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for time is rejected rather than defaulted. Clearing bit 1
                    // records that time was supplied: -1 and -3 gives -3, which is the value
                    // checked after the loop.
                    time = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
                    mask0 = mask0 and -3
                }
                1 -> {
                    function = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    functionType = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    interactionId = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    logMessage = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    requestId = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    severity = nullableIntAdapter.fromJson(reader)
                }
                7 -> {
                    xCorrelationId = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    arbitraryAttributes = nullableMapOfStringStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // selectName does not consume an unknown name, so the name is skipped before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only time is tracked, so -3 means every defaultable value came from JSON and the plain
        // constructor applies, with dbId passed as its default 0.
        if (mask0 == -3) {
            return LogEntry(
                dbId = 0,
                time = time as String,
                function = function,
                functionType = functionType,
                interactionId = interactionId,
                logMessage = logMessage,
                requestId = requestId,
                severity = severity,
                xCorrelationId = xCorrelationId,
                arbitraryAttributes = arbitraryAttributes
            )
        } else {
            // The parameter types mirror the primary constructor, followed by the mask int and the
            // marker. With mask0 still -1, bit 1 is set, so the constructor computes time's
            // default. Bit 0 is set too, so dbId also takes its default of 0.
            val localConstructor = constructorRef ?: LogEntry::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaObjectType, String::class.java, Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            return localConstructor.newInstance(0, time, function, functionType,
                interactionId, logMessage, requestId, severity, xCorrelationId, arbitraryAttributes,
                mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: LogEntry?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // dbId is never written, matching its @Json(ignore = true), so a round trip resets it to
        // 0.
        writer.beginObject()
        writer.name("time")
        stringAdapter.toJson(writer, value_.time)
        writer.name("function")
        nullableStringAdapter.toJson(writer, value_.function)
        writer.name("functionType")
        nullableStringAdapter.toJson(writer, value_.functionType)
        writer.name("interactionId")
        nullableStringAdapter.toJson(writer, value_.interactionId)
        writer.name("logMessage")
        nullableStringAdapter.toJson(writer, value_.logMessage)
        writer.name("requestId")
        nullableStringAdapter.toJson(writer, value_.requestId)
        writer.name("severity")
        nullableIntAdapter.toJson(writer, value_.severity)
        writer.name("xCorrelationId")
        nullableStringAdapter.toJson(writer, value_.xCorrelationId)
        writer.name("arbitraryAttributes")
        nullableMapOfStringStringAdapter.toJson(writer, value_.arbitraryAttributes)
        writer.endObject()
    }

    /**
     * The label shown when this adapter is printed.
     */
    override fun toString(): String {
        return buildString ( 30 ) {
            append("GeneratedJsonAdapter(")
            append("LogEntry")
            append(')')
        }
    }
}
