package util

import kotlinx.coroutines.delay

/** Waits until [durationMs] have passed since [startTimeMs] (wall clock). */
suspend fun delayBy(durationMs: Long, startTimeMs: Long) {
    val left = durationMs - (System.currentTimeMillis() - startTimeMs)
    if (left > 0) delay(left)
}
