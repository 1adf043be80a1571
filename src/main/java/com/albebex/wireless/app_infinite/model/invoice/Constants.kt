/*
 * Holds the date pattern for JSON timestamps with milliseconds and an ISO offset.
 */
package com.albebex.wireless.app_infinite.model.invoice

object Constants {
    const val dateFormatJsonPrecise = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"
}
