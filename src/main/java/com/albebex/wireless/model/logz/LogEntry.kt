/*
 * Holds one log record for JSON through Moshi, with dbId kept out of JSON and time defaulting to
 * the creation moment in LogFormat's date format. The secondary constructor stores the
 * FunctionType and Severity enums as the enum's name and its value.
 */
package com.albebex.wireless.model.logz

import C6.LogFormat
import V5.FunctionType
import V5.Severity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class LogEntry(
    @Json(ignore = true) val dbId: Int = 0,
    val time: String = LogFormat.logDateFormat.format(Date()),
    val function: String?,
    val functionType: String?,
    val interactionId: String?,
    val logMessage: String?,
    val requestId: String?,
    val severity: Int?,
    val xCorrelationId: String?,
    val arbitraryAttributes: Map<String, String>?,
) {
    constructor(
        function: String?,
        functionType: FunctionType,
        interactionId: String?,
        logMessage: String?,
        requestId: String?,
        severity: Severity,
        xCorrelationId: String?,
        arbitraryAttributes: Map<String, String>?,
    ) : this(
        function = function,
        functionType = functionType.name,
        interactionId = interactionId,
        logMessage = logMessage,
        requestId = requestId,
        severity = severity.value,
        xCorrelationId = xCorrelationId,
        arbitraryAttributes = arbitraryAttributes
    )

    /**
     * Copies the attributes into a new map, sets logDispatchTime from timestampMillis and returns
     * a copy of the entry; with null attributes the entry itself is returned and no time is added.
     */
    fun copyWithLogDispatchTime(timestampMillis: Long): LogEntry = arbitraryAttributes?.let { attributes ->
        attributes.toMutableMap().run {
            set("logDispatchTime", LogFormat.logDateFormat.format(Date(timestampMillis)))
            copy(arbitraryAttributes = this)
        }
    } ?: this
}
