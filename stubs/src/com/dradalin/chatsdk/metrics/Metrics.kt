// Stand-in for the ASAPP chat SDK (not served by any registry): its usage metrics (records nothing).
package com.dradalin.chatsdk.metrics

enum class CountEvent { FULLSCREEN_PAGE_LOGIN_BUTTON, FULLSCREEN_PAGE_CONNECTION_ERROR_BUTTON, FULLSCREEN_PAGE_CALL_IN_PROGRESS_BUTTON }

enum class DurationEvent { FULLSCREEN_PAGE_LOGIN, FULLSCREEN_PAGE_CONNECTION_ERROR, FULLSCREEN_PAGE_CALL_IN_PROGRESS }

/** The SDK's metrics: counts and durations of what the chat shows. */
open class MetricsManager {
    fun count(event: CountEvent) {}
    fun startDuration(event: DurationEvent) {}
    fun endDuration(event: DurationEvent) {}
}
